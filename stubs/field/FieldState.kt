// Stands in for the state of a text form field (its text and validity), read by the field's renderer.
package field

interface FieldState
