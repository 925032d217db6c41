// Stand-ins for a renamed bank-account (Financial Connections) networking sign-up view model and
// the coroutine its text callback launches (view model, text, continuation): a plain stand-in that
// keeps the last text it was given.
package app.linking

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

open class LinkingViewModel : ViewModel() {
    val text = MutableStateFlow<String?>(null)
}

class LinkingSubmitCoroutine(
    private val viewModel: LinkingViewModel,
    private val value: String,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.text.value = value
    }
}
