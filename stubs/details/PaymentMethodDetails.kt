// Stands in for the payment sheet's saved payment method as listed: its display name and the method.
package details

import com.stripe.android.model.PaymentMethod

data class PaymentMethodDetails(val displayName: String, val paymentMethod: PaymentMethod)
