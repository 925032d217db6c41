/*
 * Handles a payment sheet result by clearing the activity's host reference and lifecycle
 * callbacks, then broadcasting the result to observers, except that a Failed result while
 * paymentSheetConfigured is set only clears that flag.
 */
package app.jalrivik

import app.jalrivik.ResultEvent as EventType
import com.stripe.android.paymentsheet.PaymentSheetResult.Failed as U1_2
import com.kg.torvevik.MainActivity
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback

class PaymentResultHandler(private val activity: MainActivity) : PaymentSheetResultCallback {

    override fun onPaymentSheetResult(result: PaymentSheetResult) {
        activity.hostActivity = null
        activity.lifecycleCallbacks?.let {
            activity.application?.unregisterActivityLifecycleCallbacks(it)
        }
        activity.lifecycleCallbacks = null
        if (activity.paymentSheetConfigured && result is U1_2) {
            // With the flag cleared, the next Failed result is broadcast unless the flag is set
            // again.
            activity.paymentSheetConfigured = false
        } else {
            ObserverRegistry.notifyObservers(
                EventType.PAYMENT_SHEET_RESULT,
                mapOf("result" to result)
            )
        }
    }
}
