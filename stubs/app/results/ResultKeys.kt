// Stands in for the payment sheet's renamed key lambda that keys a row by its payment method's id.
package app.results

import app.payments.PaymentMethodDetails

object ResultKeys {
    @JvmField
    val byId: (Any?) -> Any? = { item -> (item as? PaymentMethodDetails)?.id }
}
