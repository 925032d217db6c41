// Stands in for Financial Connections' attach-payment pane (not served): its view model and the
// attach call it launches (the attach itself runs on Stripe's servers; here it does nothing).
package attachpane

import kotlinx.coroutines.CoroutineScope
import viewmodel.StateViewModel

class AttachViewModel : StateViewModel()

class AttachLauncher(private val viewModel: AttachViewModel, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
