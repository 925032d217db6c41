// Stand-ins for a renamed bank-account (Financial Connections) selection pane: its view model, the
// load and submit coroutines of its callbacks, and the state property a submit result is stored
// under. Plain stand-ins: the pane's steps run against the hosted service, which is not here, so
// the coroutines end at once with no result.
package dordevik.panes.select

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

open class SelectPaneViewModel : ViewModel()

class SelectPaneLoadCoroutine(private val viewModel: SelectPaneViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class SelectPaneSubmitCoroutine(private val viewModel: SelectPaneViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}

class SelectPaneResultProperty private constructor() {
    companion object {
        @JvmField val instance = SelectPaneResultProperty()
    }
}
