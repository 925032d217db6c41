// Stands in for Financial Connections' account picker loading pieces (not served): the accounts load
// (run on Stripe's servers; here it gives nothing), the payload property it fills, and the reducer
// that clears the selection.
package app.dordevik.flow

class AccountsLoader(private val viewModel: AccountSelectionViewModel, private val continuation: Any?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}

object AccountsProperty {
    val INSTANCE get() = this
}

object SelectionReducers {
    /** Clears the selected account ids. */
    @JvmField
    val CLEAR: (Any?) -> Any? = { state -> (state as AccountSelectionState).copy(selectedIds = emptySet()) }
}
