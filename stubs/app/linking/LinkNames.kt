// Stands in for a renamed link view model under app.linking and the coroutine a clicked text launches,
// which keeps the text.
package app.linking

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class LinkViewModel : ViewModel() {
    @JvmField val clicked = MutableStateFlow<String?>(null)
}

class LinkTask(
    @JvmField val viewModel: LinkViewModel,
    @JvmField val text: String,
    @JvmField val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clicked.value = text
    }
}
