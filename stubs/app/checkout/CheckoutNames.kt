// Stands in for the payment sheet's checkout view model and Link launcher as the wallet header
// reads them: whether Google Pay is offered (never here: no wallet service), the checkout state,
// the Google Pay checkout and the Link launch, which do nothing (no wallet or Link service).
package app.checkout

open class CheckoutViewModel {
    open val googlePayEnabled: Boolean get() = false
    open val checkoutState: Any? get() = null
    open fun checkoutWithGooglePay() {}
}

open class LinkLauncher {
    open fun launchLink() {}
}
