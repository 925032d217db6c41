// Stands in for the payment sheet's selection controllers (internal in the served library): the
// controller of the payment option picked on a checkout screen.
package common

import checkout.CheckoutScreen
import payments.PaymentOption

object SelectionControllers {
    /** The controller of [option] as picked on [screen]. */
    class Controller(val screen: CheckoutScreen, val option: PaymentOption)

    @JvmStatic
    fun create(screen: CheckoutScreen, option: PaymentOption): Controller = Controller(screen, option)
}
