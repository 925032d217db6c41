// Stands in for a renamed chooser option under app.options: its id and label.
package app.options

data class OptionItem(val id: String, val label: String = "")
