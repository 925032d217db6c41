// Stands in for a payment-sheet view model that takes intents, and the task that hands one intent
// to it in its scope: the intents are kept in order in handled.
package viewmodels

import androidx.lifecycle.ViewModel
import intents.SelectionIntent
import kotlinx.coroutines.CoroutineScope

open class IntentViewModel : ViewModel() {
    val handled = ArrayList<SelectionIntent>()

    open fun handle(intent: SelectionIntent) {
        handled.add(intent)
    }
}

@Suppress("UNUSED_PARAMETER")
class LaunchTask(private val viewModel: IntentViewModel, private val intent: SelectionIntent, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.handle(intent)
}
