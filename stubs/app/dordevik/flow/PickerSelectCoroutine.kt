// Stand-in for the coroutine a bank-account (Financial Connections) picker's select callback
// launches (page sink, picked id, continuation): the id is toggled in the picker state's picked
// ids (added when absent, removed when present); any other state is left as it is.
package app.dordevik.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PickerSelectCoroutine(
    private val sink: PageSink,
    private val id: String,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sink.setState { state ->
            if (state is PickerState) {
                state.copy(selectedIds = if (id in state.selectedIds) state.selectedIds - id else state.selectedIds + id)
            } else {
                state
            }
        }
    }
}
