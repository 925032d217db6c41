package app.forms

/** A menu entry a composable screen offers: its label and what a tap does. */
class MenuAction(val label: String, val action: () -> Unit)
