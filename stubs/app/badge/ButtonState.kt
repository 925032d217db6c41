// Stands in for the payment sheet's primary button state: its label, click action, visibility and
// whether it is enabled.
package app.badge

data class ButtonState(
    val text: Any?,
    val onClick: () -> Unit,
    val isVisible: Boolean,
    val isEnabled: Boolean,
) {
    /** The click action as a holder keeps it untyped: a Function0 or null (no action). */
    constructor(text: Any?, onClick: Any?, isVisible: Boolean, isEnabled: Boolean) :
        this(text, { (onClick as Function0<*>?)?.invoke(); Unit }, isVisible, isEnabled)
}
