// Stands in for the payment sheet's internal checkout pieces as the tree's lambdas read them: the
// view models whose selection a listener receives before they finish, the holder of the wallet
// button's config (state metadata: allowed, card brands, selection) with its two button actions,
// the checkout screen publishing sheet events, the row holding a card icon, a result handler, and
// the analytics request executor's scope with the task that sends a request through it.
package checkout

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the current selection as a flow. */
class SelectionHolder(initial: Any? = null) {
    val flow = MutableStateFlow(initial)
}

/** A sheet view model: its selection and finish. */
open class CheckoutViewModel(val selectionHolder: SelectionHolder = SelectionHolder()) {
    var isFinished: Boolean = false
        private set

    open fun finish() {
        isFinished = true
    }
}

/** The payment-options flavour of the sheet view model. */
open class ItemKind(selectionHolder: SelectionHolder = SelectionHolder()) : CheckoutViewModel(selectionHolder)

/** What the wallet buttons are built from. */
class CheckoutMetadata(
    val allowed: Boolean,
    private val brands: List<Any?>,
    val selection: Any?,
) {
    fun cardBrands(): List<Any?> = brands
}

class CheckoutState(val metadata: CheckoutMetadata)

class CheckoutConfig(val state: CheckoutState)

/** The wallet button's holder: its config and its two actions. */
open class CheckoutHolder(
    val config: CheckoutConfig,
    val onGooglePay: () -> Unit = {},
    val onLink: () -> Unit = {},
)

/** A wallet button action of [holder]: kind 0 Google Pay, other kinds Link. */
class CheckoutLambda(private val holder: CheckoutHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) holder.onGooglePay() else holder.onLink()
    }
}

/** The checkout screen: publishes sheet states to its listeners. */
open class CheckoutScreen {
    val sheetEvents = SheetEvents()

    class SheetEvents {
        val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

        fun publish(event: Any?) {
            flow.tryEmit(event)
        }
    }
}

/** A row that shows a card icon. */
open class CardHolder(val iconRes: Int)

/** A handler called with a result (an error, or a bracket callback). */
typealias ResultHandler = (Any?) -> Any?

/** Stripe's analytics request executor as its async send uses it: the scope requests run in. */
open class Player(@JvmField val scope: kotlinx.coroutines.CoroutineScope, val executor: analytics.ApiRequestExecutor? = null) {
    val sent = ArrayList<Any?>()
}

/** Sends one request through the executor: the request is kept in the executor's sent list. */
@Suppress("UNUSED_PARAMETER")
class PlayerTask(private val player: Player, private val request: Any?, completion: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        synchronized(player.sent) { player.sent.add(request) }
    }
}
