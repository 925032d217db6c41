// Stands in for the payment sheet's base of a screen that observes a view model: the view model's
// state store and its source of one-shot events, which the screen renders and handles.
package app.checkout2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseViewHolder {

    class StateStore {
        val states = MutableStateFlow<Any?>(null)
    }

    class EventSource {
        val events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    }

    val stateStore = StateStore()

    val eventSource = MutableStateFlow(EventSource())

    /** Shows a new state. */
    abstract fun render(state: Any?)

    /** Handles a one-shot event. */
    abstract fun handleEvent(event: Any?)
}

/** Mode 0 renders each state on its owner; any other mode hands each event to it. */
class ViewStateCollector(val owner: BaseViewHolder, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode == 0) owner.render(value) else owner.handleEvent(value)
    }
}
