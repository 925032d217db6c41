package app.badge

import selection.CardPaymentSelection
import state.SectionState

/**
 * A no-argument click handler. It reads state.details each time it is clicked, not when it is
 * built.
 */
class ClickAction(
    val callback: (Any?) -> Unit,
    val state: SectionState,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 1 pass the details through; any other kind wraps them in a new selection.
        when (kind) {
            0 -> {
                val details = state.details
                callback(details)
            }
            1 -> {
                val details = state.details
                callback(details)
            }
            else -> {
                val details = state.details
                callback(CardPaymentSelection(details))
            }
        }
    }
}
