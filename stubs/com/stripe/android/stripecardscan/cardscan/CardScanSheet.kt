// Stands in for Stripe's card-scan sheet (stripecardscan is not served). A plain stand-in: there is
// no camera here, so presenting the sheet reports a cancelled scan.
package com.stripe.android.stripecardscan.cardscan

import androidx.activity.ComponentActivity

class CardScanSheet private constructor(
    private val publishableKey: String,
    private val callback: CardScanResultCallback,
) {
    fun interface CardScanResultCallback {
        fun onCardScanResult(cardScanSheetResult: CardScanSheetResult)
    }

    fun present() {
        callback.onCardScanResult(CardScanSheetResult.Canceled)
    }

    companion object {
        @JvmStatic
        fun create(from: ComponentActivity, stripePublishableKey: String, cardScanSheetResultCallback: CardScanResultCallback): CardScanSheet =
            CardScanSheet(stripePublishableKey, cardScanSheetResultCallback)
    }
}

sealed interface CardScanSheetResult {
    data class Completed(val pan: String) : CardScanSheetResult

    object Canceled : CardScanSheetResult

    data class Failed(val error: Throwable) : CardScanSheetResult
}
