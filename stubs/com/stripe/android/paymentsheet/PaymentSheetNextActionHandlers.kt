// Stands in for the payment sheet's next-action handler registry (not in the served 20.47.3): a
// singleton whose get gives the handlers by action type; none are registered here.
package com.stripe.android.paymentsheet

object PaymentSheetNextActionHandlers {
    fun get(): Map<Any?, Any?> = emptyMap()
}
