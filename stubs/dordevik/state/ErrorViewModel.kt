// Stands in for Financial Connections' error pane view model (not in the served 20.32.0): its state
// store holding an ErrorState, its one-shot event bus and its logger.
package dordevik.state

import androidx.lifecycle.ViewModel
import com.stripe.android.financialconnections.presentation.Async
import com.stripe.android.core.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

open class ErrorViewModel(
    initialState: ErrorState = ErrorState(Async.Uninitialized),
    val logger: Logger = Logger.noop(),
) : ViewModel() {

    class StateStore(initialState: ErrorState) {
        val state = MutableStateFlow(initialState)
    }

    class EventBus {
        val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    }

    val stateStore = StateStore(initialState)

    val eventBus = EventBus()

    companion object {
        /** The pane this view model serves. */
        const val PANE = "unexpected_error"
    }
}
