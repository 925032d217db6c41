// Stands in for the payment sheet's payment option item (internal in the served library): what an
// option row shows and its image loader.
package payment

open class PaymentOptionItem(val label: String?, val iconRes: Int, val imageUrl: String? = null)
