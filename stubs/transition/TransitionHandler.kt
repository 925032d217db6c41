// Stands in for an R8-merged flow collector of the bottom-sheet host (kind 2): each change of the
// sheet's visibility calls the remembered on-shown callback (visible) or on-dismissed callback
// (hidden) with the sheet's back stack entry.
package transition

import kotlinx.coroutines.flow.FlowCollector
import navigation.BackStackEntry
import state.CardState

class TransitionHandler(
    private val entry: BackStackEntry,
    private val onShown: CardState,
    private val onDismissed: CardState,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val callback = (if (value as Boolean) onShown.value else onDismissed.value) as (BackStackEntry) -> Unit
        callback(entry)
    }
}
