// Stands in for the payment sheet's primary button state: its label, click action, visibility and
// whether it is enabled.
package app.badge

data class ButtonState(
    val text: Any?,
    val onClick: () -> Unit,
    val isVisible: Boolean,
    val isEnabled: Boolean,
)
