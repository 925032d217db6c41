/*
 * Keeps a context menu's status in an observable state cell; equality, hashing and the text form
 * all read the current status value.
 */
package app.compose

import composition.EqualityPolicy
import composition.RuntimeHelpers
import composition.StateCell

// Holds the menu status; starts closed.
class ContextMenuState {
    @JvmField
    val statusState: StateCell = RuntimeHelpers.stateOf(ClosedStatus.INSTANCE, EqualityPolicy.structural)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ContextMenuState) {
            return false
        }
        return other.statusState.value == statusState.value
    }

    /**
     * The hash follows the current status, so it changes whenever the status changes.
     */
    override fun hashCode(): Int = statusState.value.hashCode()

    override fun toString(): String = "ContextMenuState(status=" + statusState.value + ")"
}
