// Stand-in for Stripe's displayable saved payment method: its name, the method, and whether a card
// brand choice is offered for it.
package app.displayable

import app.paymentmethods.SavedPaymentMethod
import app.text.DisplayText

class PaymentMethodModel(
    val displayName: DisplayText,
    val paymentMethod: SavedPaymentMethod,
    val isCbcEligible: Boolean,
)
