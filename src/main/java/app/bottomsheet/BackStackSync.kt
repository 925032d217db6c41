/*
 * Callback run with a back stack entry that settles sheet transitions through the navigator's
 * state holder. Mode 0 marks every entry in the held set complete and ignores the argument; any
 * other mode marks the given entry complete if the set contains it, and otherwise pops it with
 * false as the second argument.
 */
package app.bottomsheet

import navigation.BackStackEntry
import state.CardState

internal class BackStackSync(
    private val navigator: BottomSheetNavigator,
    private val backStackEntries: CardState,
    private val mode: Int,
) : (BackStackEntry) -> Unit {

    override fun invoke(entry: BackStackEntry) {
        when (mode) {
            0 -> {
                val delegate = navigator.stateHolder()
                // The cast to Set is still checked at runtime, so a value that is not a set throws
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val entries = backStackEntries.value as Set<BackStackEntry>
                for (batch in entries) {
                    delegate.markTransitionComplete(batch)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val stack = backStackEntries.value as Set<BackStackEntry>
                if (stack.contains(entry)) {
                    navigator.stateHolder().markTransitionComplete(entry)
                } else {
                    navigator.stateHolder().pop(entry, false)
                }
            }
        }
    }
}
