// Stand-ins for a renamed bank-account (Financial Connections) institution search view model and
// the coroutine its text callback launches (view model, text, continuation): a plain stand-in that
// keeps the last text it was given.
package app.lookup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

open class LookupViewModel : ViewModel() {
    val text = MutableStateFlow<String?>(null)
}

class LookupQueryCoroutine(
    private val viewModel: LookupViewModel,
    private val value: String,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.text.value = value
    }
}
