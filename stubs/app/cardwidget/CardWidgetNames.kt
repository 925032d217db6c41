// Stands in for the renamed card widget view model under app.cardwidget: the account the card is
// charged on behalf of, the context its work runs in, and the events the widget collects; the
// eligibility refresh and the event handling are not rebuilt.
package app.cardwidget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class CardWidgetViewModel : ViewModel() {
    @JvmField var onBehalfOf: String? = null
    @JvmField val workContext: CoroutineContext = Dispatchers.IO
    @JvmField val events: Flow<Any?> = MutableSharedFlow()
}

/** Runs after the view model's onBehalfOf changed. */
class OnBehalfOfUpdate(
    @JvmField val viewModel: CardWidgetViewModel,
    @JvmField val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Collects the view model's events for the widget while the owner lives. */
class CardWidgetCollector(
    @JvmField val owner: LifecycleOwner,
    @JvmField val events: Flow<Any?>,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val widget: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        events.collect { }
    }
}
