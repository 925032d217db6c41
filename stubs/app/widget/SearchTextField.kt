// Stands in for the renamed appcompat text field of the app's search boxes.
package app.widget

typealias SearchTextField = androidx.appcompat.widget.AppCompatEditText
