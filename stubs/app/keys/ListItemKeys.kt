// Stands in for the payment sheet's renamed lazy-list key lambdas: the key of a row from its index
// and element (a payment method's id where the element has one, else the index).
package app.keys

import app.payments.PaymentMethodDetails

object ListItemKeys {
    @JvmField
    val itemKey: (Int, Any?) -> Any = { index, item -> (item as? PaymentMethodDetails)?.id ?: index }

    @JvmField
    val entryKey: (Int, Any?) -> Any = { index, _ -> index }
}
