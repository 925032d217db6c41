// Stands in for the payment sheet's state as its screen publishes it (internal in the served
// library): the selection controller the sheet now shows, whether its data has loaded, the saved
// payment methods and the current selection.
package app.layout

import com.stripe.android.model.PaymentMethod

class PaymentSheetState(
    val controller: Any?,
    val hasData: Boolean = false,
    val selection: Any? = null,
    private val savedMethods: List<PaymentMethod>? = null,
) {
    fun paymentMethods(): List<PaymentMethod>? = savedMethods
}
