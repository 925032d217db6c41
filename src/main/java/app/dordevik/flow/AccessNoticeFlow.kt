/*
 * Sends a click on the account selection pane to the view model's click handler, passing a
 * SwitchLambda stamped with the current time and mapping the access-notice URI to a PaneLoader.
 */
package app.dordevik.flow

import app.client.SwitchLambda
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class AccessNoticeFlow(
    private val viewModel: AccountSelectionViewModel,
    private val name: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = Date()
        viewModel.clickHandler.handle(
            AccountSelectionViewModel.PANE,
            name,
            SwitchLambda(viewModel, name, now, 8),
            mapOf("stripe://data-access-notice" to PaneLoader(viewModel)),
        )
    }
}
