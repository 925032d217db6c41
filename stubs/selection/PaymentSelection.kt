// Stands in for the payment sheet's selection (internal in the served library): what the customer
// picked to pay with; a saved card or other saved payment method is one case.
package selection

import com.stripe.android.model.PaymentMethod

abstract class PaymentSelection {
    /** Whether the selection can be paid with as it is (a saved method needs nothing more). */
    open fun isComplete(): Boolean = true
}

/** A saved payment method picked from the customer's list. */
class CardPaymentSelection(val method: PaymentMethod) : PaymentSelection()
