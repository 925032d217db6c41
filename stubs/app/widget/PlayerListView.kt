// Stands in for the renamed appcompat spinner that the app's pickers extend.
package app.widget

typealias PlayerListView = androidx.appcompat.widget.AppCompatSpinner
