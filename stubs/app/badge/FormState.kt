// Stands in for the payment sheet's renamed form state as the screen filter and the top bar read it: whether the form is enabled and whether it is in test mode.
package app.badge

class FormState(val isEnabled: Boolean, val testMode: Boolean = false)
