// Stands in for renamed Compose ui focus pieces under the focus package, as the lowered tree reads
// them: the focus manager moving focus by a direction code, focus targets, the search owner with
// its root target, and a focus state read through isFocused.
package focus

/** The focus manager. */
interface FocusNavigator

/** Moves focus in a direction (Compose's focus-direction codes); true when focus moved. */
interface FocusNavigatorImpl : FocusNavigator {
    fun moveFocus(direction: Int): Boolean
}

/** A focus target node. */
interface FocusElement

/** The owner of a focus search: the root target it must not land on. */
interface FocusSearchOwner {
    val rootTarget: FocusElement
}

/** A focus state. */
interface FocusStatus {
    fun isFocused(): Boolean
}
