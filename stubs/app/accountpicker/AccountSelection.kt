// Stands in for Financial Connections' account picker state: the loaded accounts, how many may be
// picked, the ids picked so far and a pending view effect.
package app.accountpicker

import app.accountsdata.LinkedAccount
import com.stripe.android.financialconnections.presentation.Async

enum class SelectionMode { Single, Multiple }

data class AccountSelectionPayload(
    val accounts: List<LinkedAccount>,
    val selectionMode: SelectionMode,
    val selectedIds: Set<String> = emptySet(),
    val skipAccountSelection: Boolean = false,
    val accessNotice: Any? = null,
    /** The selection is submitted as soon as an account is clicked. */
    val autoConfirm: Boolean = false,
) {
    /** Submitted without showing the picker. */
    val submitImmediately: Boolean
        get() = skipAccountSelection

    val hasSingleAccount: Boolean
        get() = accounts.size == 1

    fun selectedAccounts(): List<LinkedAccount> = accounts.filter { it.id in selectedIds }
}

data class AccountSelectionState(
    val payload: Async<AccountSelectionPayload> = Async.Uninitialized,
    val selectedIds: Set<String> = emptySet(),
    val viewEffect: Any? = null,
)
