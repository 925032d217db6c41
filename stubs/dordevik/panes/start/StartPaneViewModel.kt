// Stand-ins for a renamed bank-account (Financial Connections) pane view model and the coroutine
// its action callback launches: a plain stand-in; the pane's step runs against the hosted service,
// which is not here, so the coroutine ends at once.
package dordevik.panes.start

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

open class StartPaneViewModel : ViewModel()

class StartPaneCoroutine(private val viewModel: StartPaneViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
