// Stands in for a renamed placement callback: it keeps what it is handed (the placed layout) in
// its state.
package callbacks

import androidx.compose.runtime.MutableState

class StateCallback(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
