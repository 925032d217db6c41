/*
 * Reacts to a loaded account-selection payload. Depending on its flags and selection mode, it
 * either submits account ids right away or only preselects them in the view model state.
 */
package app.dordevik.flow

import analytics.AnalyticsEvent

class AccountSelectionHandler(
    private val viewModel: AccountSelectionViewModel,
) : suspend (AccountSelectionPayload) -> Unit {
    override suspend fun invoke(state: AccountSelectionPayload) {
        // This is checked before hasSingleAccount, so a payload with both flags submits all
        // selected account ids and skips the single-account branch.
        if (state.submitImmediately) {
            AccountSelectionViewModel.submitSelection(viewModel, state.selectedAccounts().map { it.id }.toSet(), false, true)
        } else if (state.hasSingleAccount) {
            // Submits the first account's id whether or not it is selected, with true as the third
            // argument where the branch above passes false.
            AccountSelectionViewModel.submitSelection(viewModel, setOf(state.accounts.first().id), true, true)
        } else {
            // These modes only preselect the accounts in the state; the user still submits them.
            val mode = state.selectionMode
            if (mode == SelectionMode.Single) {
                val accountId = state.selectedAccounts().firstOrNull()?.id
                // In Single mode at most one id is kept: the first selected account's id, or an
                // empty set when none is selected.
                val accountIds = if (accountId != null) setOf(accountId) else emptySet()
                AnalyticsEvent(accountIds, true)
                viewModel.setState { s: Any? -> (s as AccountSelectionState).copy(selectedIds = accountIds) }
            }
            // Any mode other than Single or Multiple leaves the state unchanged.
            if (mode == SelectionMode.Multiple) {
                val accountIds = state.selectedAccounts().map { it.id }.toSet()
                AnalyticsEvent(accountIds, false)
                viewModel.setState { s: Any? -> (s as AccountSelectionState).copy(selectedIds = accountIds) }
            }
        }
    }
}
