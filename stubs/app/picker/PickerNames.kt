// Stands in for a renamed picker view model under app.picker: its state, replaced through a reducer,
// and the reducer that records a session response (kind tells the call site).
package app.picker

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class PickerViewModel : ViewModel() {
    @JvmField val state = MutableStateFlow<Any?>(null)

    fun setState(reducer: (Any?) -> Any?) {
        state.value = reducer(state.value)
    }
}

class PickerStateUpdate(@JvmField val response: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = response
}
