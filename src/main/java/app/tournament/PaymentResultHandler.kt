/*
 * Handles the two outcomes of preparing a payment for PaymentSheetFragment. On success it reads
 * five string fields from the result map. If every one is present, it disables the confirm button
 * and asks MainActivity to present the payment sheet. Otherwise, and on failure, it shows an
 * error.
 */
package app.tournament

import com.kg.torvevik.MainActivity

/**
 * kind = 0: success callback
 * any other kind: error callback
 */
class PaymentResultHandler(val owner: PaymentSheetFragment, val kind: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // A result that is not a map throws here, before hideLoading runs.
                val resultData = result as Map<*, *>
                owner.hideLoading()
                val clientSecret = resultData["clientSecret"] as? String
                val publishableKey = resultData["publishableKey"] as? String
                val stripeAccountId = resultData["stripeAccountId"] as? String
                val customer = resultData["customer"] as? String
                val ephemeralKey = resultData["ephemeralKey"] as? String
                // A missing key or a non-string value turns that field to null through as?, and
                // any single null fails the whole setup.
                if (clientSecret != null && publishableKey != null && stripeAccountId != null &&
                    customer != null && ephemeralKey != null
                ) {
                    owner.confirmButton.isEnabled = false
                    val activity = owner.activity as? MainActivity
                    activity?.presentPaymentSheet(clientSecret, publishableKey, stripeAccountId, customer, ephemeralKey)
                } else {
                    owner.showError("Unable to configure payment intent.")
                }
            }
            else -> {
                // A non-null result that is not a String throws here. A null result falls back to
                // the default message.
                val message = result as String?
                owner.hideLoading()
                owner.showError(message ?: "Could not configure payment intent. Please try again.")
            }
        }
    }
}
