// Stand-ins for obfuscated Stripe payment-sheet handlers: f_2 the analytics side (field
// interactions) and b_2 the payment-method side (a chosen method); plain stand-ins that keep the
// last code they were told.
package ab

class f_2 {
    @JvmField var lastInteraction: String? = null

    fun reportFieldInteraction(code: String) {
        lastInteraction = code
    }
}

class b_2 {
    @JvmField var selectedCode: String? = null

    fun onSelectPaymentMethod(code: String) {
        selectedCode = code
    }
}
