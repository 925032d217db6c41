// Stands in for the payment sheet's payment methods section: the state it is drawn from
// (GameConfirmationDialog, whose fields its renderer reads) and its composable, a renderer
// stand-in that draws nothing.
package app.badge

class GameConfirmationDialog

object PaymentMethodsSection {
    @JvmStatic fun content(vararg args: Any?) {}
}
