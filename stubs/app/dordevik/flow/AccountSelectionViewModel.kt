// Stands in for Financial Connections' account picker view model: a state store holding the picker
// state; submitting a selection stores the chosen ids in it.
package app.dordevik.flow

import analytics.Pane
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

open class AccountSelectionViewModel(initialState: AccountSelectionState = AccountSelectionState()) : ViewModel() {

    class StateStore(initialState: AccountSelectionState) {
        val state = MutableStateFlow(initialState)
    }

    val stateStore = StateStore(initialState)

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
