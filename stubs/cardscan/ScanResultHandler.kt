// Stands in for the card form's receiver of card-scan results (a function object, so adapters can compare by it).
package cardscan

import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult

fun interface ScanResultHandler : Function<Unit> {
    fun handleScanResult(result: CardScanSheetResult)
}
