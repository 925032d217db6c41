/*
 * A no-argument function that, on each call, creates a new CardScanSheet for the stored activity
 * and label, sends its results to the callback through a new adapter, and wraps the sheet in an
 * AtomicCounter.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
package cardscan

import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import com.stripe.android.ui.core.cardscan.CardScanActivity

class CardScanSheetFactory(
    @JvmField val activity: CardScanActivity,
    @JvmField val label: String,
    @JvmField val resultCallback: ScanResultHandler,
) : () -> AtomicCounter {
    override fun invoke() = AtomicCounter(
        CardScanSheet.create(activity, label, CardScanCallbackAdapter(resultCallback))
    )
}
