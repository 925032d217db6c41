// Stands in for a renamed payment-form field entry under app.entries: its value and whether it is
// complete.
package app.entries

data class FieldEntry(val value: String?, val isComplete: Boolean = false)
