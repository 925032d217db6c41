// Stands in for the payment sheet's actions on the saved payment methods list and the sink they go to:
// a selection (or none), and a saved method to modify or to remove.
package app.badge

import details.PaymentMethodDetails
import selection.PaymentSelection

fun interface EventSink {
    fun send(event: Any)
}

/** The customer picked this selection, or cleared it. */
class ResultViewHolder(val selection: PaymentSelection?)

/** The customer asked to modify this saved method. */
class PaymentMethodEvent(val details: PaymentMethodDetails)

/** The customer asked to remove this saved method. */
class LessonViewHolder(val details: PaymentMethodDetails)
