/*
 * Tracks an analytics event for the account selection pane only when the value read from the
 * stored state's payload is non-null and has an access notice.
 */
package app.dordevik.flow

import analytics.AnalyticsEvent

class PaneLoader(
    private val viewModel: AccountSelectionViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val payload = viewModel.stateStore.state.value.payload.a()

        if (payload != null && payload.accessNotice != null) {
            viewModel.eventTracker.track(AnalyticsEvent(AccountSelectionViewModel.PANE, 9))
        }
    }
}
