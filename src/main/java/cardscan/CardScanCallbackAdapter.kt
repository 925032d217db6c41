/*
 * Wraps a ScanResultHandler as a CardScanSheet result callback that passes each scan result to
 * that handler unchanged.
 */
package cardscan

import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import kotlin.jvm.internal.FunctionAdapter

class CardScanCallbackAdapter(
    @JvmField val handler: ScanResultHandler
) : CardScanSheet.CardScanResultCallback, FunctionAdapter {

    override fun onCardScanResult(scanResult: CardScanSheetResult) {
        handler.handleScanResult(scanResult)
    }

    override fun getFunctionDelegate(): Function<*> = handler

    /**
     * This adapter equals any callback that is also a FunctionAdapter whose delegate equals this
     * handler, so two adapters around one handler match, and hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean =
        other is CardScanSheet.CardScanResultCallback && other is FunctionAdapter &&
            handler == other.getFunctionDelegate()

    override fun hashCode(): Int = handler.hashCode()
}
