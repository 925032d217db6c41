// Stands in for Financial Connections' account picker view model and its renamed lambdas: the
// state store the picker reads, a reducer putting a new set of selected ids in the state, the
// task run after a click (it submits the selection when the picker confirms on click), and the
// key of each account row (its id).
package app.accountpicker

import androidx.lifecycle.ViewModel
import app.accountsdata.LinkedAccount
import com.stripe.android.core.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

open class AccountSelectionViewModel(initialState: AccountSelectionState = AccountSelectionState()) : ViewModel() {
    val state = MutableStateFlow(initialState)
    /** The ids last submitted, null before any submission. */
    val submittedIds = MutableStateFlow<Set<String>?>(null)
    val logger: Logger = Logger.noop()

    @Suppress("UNCHECKED_CAST")
    fun setState(reducer: (AccountSelectionState) -> AccountSelectionState) {
        state.value = reducer(state.value)
    }
}

class SelectionReducer(private val selectedIds: Set<String>, private val kind: Int) : (AccountSelectionState) -> AccountSelectionState {
    override fun invoke(state: AccountSelectionState): AccountSelectionState = state.copy(selectedIds = selectedIds)
}

class SelectionUpdateTask(
    private val selectedIds: Set<String>,
    private val previousIds: Set<String>,
    private val viewModel: AccountSelectionViewModel,
    private val autoConfirm: Boolean,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (autoConfirm && selectedIds != previousIds) viewModel.submittedIds.value = selectedIds
    }
}

class ItemKeyProvider(private val kind: Int, private val accounts: List<LinkedAccount>) : (Int) -> Any {
    override fun invoke(index: Int): Any = accounts[index].id
}
