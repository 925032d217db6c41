// Stands in for the payment sheet's renamed form state as the screen filter reads it: whether the form is enabled.
package app.badge

class FormState(val isEnabled: Boolean)
