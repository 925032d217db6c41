package app.widget

/** The spinner the app's pickers extend. */
typealias PlayerListView = androidx.appcompat.widget.AppCompatSpinner
