// Stands in for Financial Connections' partner-auth pane (not served): its view model and the auth
// session it launches (run by the bank's site; here it does nothing).
package partnerpane

import analytics.Pane
import kotlinx.coroutines.CoroutineScope
import viewmodel.StateViewModel

class PartnerViewModel : StateViewModel() {
    companion object {
        @JvmField val PANE = Pane("partner_auth")
    }
}

class PartnerLauncher(private val viewModel: PartnerViewModel, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
