// Stands in for a payment form's field entry (the raw value of one field).
package app.forms

class FieldEntry(val value: String?, val isComplete: Boolean = false)
