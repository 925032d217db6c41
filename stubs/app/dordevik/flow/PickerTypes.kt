// Stands in for Financial Connections' picker pane state and its page effects: the picked ids, the
// last error and a pending view effect (a page to open); a page sink (a view model) holds the state
// and applies reducers to it.
package app.dordevik.flow

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

data class PickerState(
    val selectedIds: Set<String> = emptySet(),
    val error: Throwable? = null,
    val viewEffect: Any? = null,
)

/** A view effect that opens a page. */
data class PageSource(val url: String)

class PageSink(initialState: Any?) : ViewModel() {
    val state = MutableStateFlow(initialState)

    fun setState(reducer: (Any?) -> Any?) {
        state.value = reducer(state.value)
    }
}
