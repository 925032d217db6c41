// Stands in for the card widget's view model as the card number field reads it (the library's is
// internal): its eligibility flow, which the code calls linkEnabledFlow; and for the collector that
// the field starts on its lifecycle owner.
package app.checkout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.stripe.android.view.CardNumberEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class Player(val linkEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false))

/**
 * Collects the flow while the owner is started and keeps the last value in [latest]. The field's
 * own eligibility flag is private to the library, so it is not written here.
 */
class CardFlowCollector(
    private val owner: LifecycleOwner,
    private val flow: StateFlow<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val field: CardNumberEditText,
) : suspend (CoroutineScope) -> Unit {
    @Volatile var latest: Boolean? = null

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { latest = it }
        }
    }
}
