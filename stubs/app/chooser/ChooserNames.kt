// Stands in for a renamed option chooser view model under app.chooser: its loading flag and the
// coroutine a chosen option launches, which keeps the chosen option.
package app.chooser

import androidx.lifecycle.ViewModel
import app.options.OptionItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class ChooserViewModel : ViewModel() {
    @JvmField val loading = MutableStateFlow(false)
    @JvmField val chosen = MutableStateFlow<OptionItem?>(null)

    fun setLoading(value: Boolean) {
        loading.value = value
    }
}

class ChooseOptionTask(
    @JvmField val item: OptionItem,
    @JvmField val viewModel: ChooserViewModel,
    @JvmField val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chosen.value = item
    }
}
