/*
 * When launched in a coroutine, tracks a "click.link_accounts" analytics event through the view
 * model's event tracker, tagged with the account selection pane's value.
 */
package app.dordevik.flow

import analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import payment.ui.PaymentUiHelpers

class PaneClickLogger(
    private val viewModel: AccountSelectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pane = AccountSelectionViewModel.PANE
        viewModel.eventTracker.track(AnalyticsEvent(
            "click.link_accounts",
            PaymentUiHelpers.toMapBuilder(mapOf("pane" to pane.value)),
            true,
        ))
    }
}
