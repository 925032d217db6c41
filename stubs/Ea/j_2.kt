// Stand-in for an obfuscated Stripe sheet state that a tab choice is reported with (the payment
// method metadata): l() its supported payment method codes, a its intent (H() whether it is set up
// for future use).
package Ea

class j_2(
    @JvmField val a: Intent = Intent(),
    @JvmField val supportedCodes: List<String> = emptyList(),
) {
    class Intent(@JvmField val setupForFutureUse: Boolean = false) {
        fun H(): Boolean = setupForFutureUse
    }

    fun l(): List<String> = supportedCodes
}
