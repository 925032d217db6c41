// Stand-ins for a renamed bank-account (Financial Connections) manual entry view model and the
// coroutine its text callback launches (view model, text, continuation): a plain stand-in that
// keeps the last text it was given.
package app.entry

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

open class EntryViewModel : ViewModel() {
    val text = MutableStateFlow<String?>(null)
    val logger: com.stripe.android.core.Logger = com.stripe.android.core.Logger.getInstance(false)
    val jobs = Jobs()

    /** The view model's latest job: tracking a new one cancels the one before. */
    class Jobs {
        private var last: kotlinx.coroutines.Job? = null

        fun track(job: kotlinx.coroutines.Job) {
            last?.cancel()
            last = job
        }
    }
}

class EntrySubmitCoroutine(
    private val viewModel: EntryViewModel,
    private val value: String,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.text.value = value
    }
}
