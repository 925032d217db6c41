// Stands in for Financial Connections' account picker view model: a state store holding the picker
// state and the analytics tracker its events go to; submitting a selection stores the chosen ids in
// the state.
package app.dordevik.flow

import analytics.EventTracker
import analytics.Pane
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

open class AccountSelectionViewModel(
    val eventTracker: EventTracker,
    initialState: AccountSelectionState = AccountSelectionState(),
) : ViewModel() {

    class StateStore(initialState: AccountSelectionState) {
        val state = MutableStateFlow(initialState)
    }

    val stateStore = StateStore(initialState)

    /** Applies [reducer] (a `(state) -> state` function) to the state. */
    @Suppress("UNCHECKED_CAST")
    fun setState(reducer: Any) {
        stateStore.state.value = (reducer as (Any?) -> Any?).invoke(stateStore.state.value) as AccountSelectionState
    }

    /** Runs [block] (a `(state) -> Any?` function) with the current state. */
    @Suppress("UNCHECKED_CAST")
    fun withState(block: Any) {
        (block as? (Any?) -> Any?)?.invoke(stateStore.state.value)
    }

    /** Opens a clicked link: a known deep link runs its action, any other uri goes to onNetworkUrlClicked. */
    class ClickHandler {
        suspend fun handle(pane: Pane, uri: String, onNetworkUrlClicked: (Any?) -> Any?, knownDeeplinkActions: Map<String, suspend () -> Unit>) {
            val action = knownDeeplinkActions[uri]
            if (action != null) action() else onNetworkUrlClicked(uri)
        }
    }

    val clickHandler = ClickHandler()

    companion object {
        @JvmField
        val PANE = Pane("account_picker")

        @JvmStatic
        fun submitSelection(viewModel: AccountSelectionViewModel, accountIds: Set<String>, updateLocalCache: Boolean, isSkipAccountSelection: Boolean) {
            val state = viewModel.stateStore.state
            state.value = state.value.copy(selectedIds = accountIds)
        }
    }
}
