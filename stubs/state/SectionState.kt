// Stands in for the payment sheet's row of a saved payment method: the payment method it shows.
package state

import com.stripe.android.model.PaymentMethod

class SectionState(val details: PaymentMethod)
