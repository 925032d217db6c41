// Stand-in for obfuscated Stripe composables: a bank-account button (r) and a saved payment method
// row (B): renderer stand-ins that draw nothing.
package j1

object m_2 {
    @JvmStatic fun r(vararg args: Any?) {}
    @JvmStatic fun B(vararg args: Any?) {}
}
