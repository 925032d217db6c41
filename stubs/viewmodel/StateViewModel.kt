// Stands in for Financial Connections' state view-model base (not served): a view model holding
// one state, changed by reducers; execute runs a pane's suspend load in the view model's scope.
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class StateViewModel(initialState: Any? = null) : ViewModel() {
    val state = MutableStateFlow(initialState)

    /** Applies [reducer] (a `(state) -> state` function) to the state. */
    @Suppress("UNCHECKED_CAST")
    fun setState(reducer: Any) {
        state.value = (reducer as (Any?) -> Any?).invoke(state.value)
    }

    /** Runs [block] (a `(state) -> Any?` function) with the current state. */
    @Suppress("UNCHECKED_CAST")
    fun withState(block: Any) {
        (block as? (Any?) -> Any?)?.invoke(state.value)
    }

    companion object {
        /** Launches [block] in [viewModel]'s scope; [property] names the state field it fills. */
        @JvmStatic
        fun execute(viewModel: ViewModel, block: suspend () -> Any?, property: Any?) {
            viewModel.viewModelScope.launch { block() }
        }
    }
}
