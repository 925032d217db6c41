// Stands in for Financial Connections' option of a picker pane, by its id.
package app.options

data class PickerOption(val id: String)
