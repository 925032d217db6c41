package app.widget

/** The text field of the app's search boxes. */
typealias SearchTextField = androidx.appcompat.widget.AppCompatEditText
