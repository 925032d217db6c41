// Stand-in for a payment screen's primary button state as its content reads it: the label.
package buttons

class ButtonState(val label: String)
