// Stand-ins for obfuscated Stripe payment-method row models: E0_2 a saved card's row state
// (a shows the warning icon, b shows the warning, c its click action), l0_2.d the click action
// of a row without one (does nothing), H0_2 the built row (icon, label resource, enabled, warning
// flags, click action), Z0_2 a row's badge style, W0_2.c its composable (a renderer stand-in that
// draws nothing). G0 is the row state of any payment method, E0_2 among them.
package app.badge

interface G0

open class E0_2(@JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: Function0<Unit>) : G0

object l0_2 {
    @JvmField val d: Function0<Unit> = {}
}

class H0_2(
    @JvmField val iconRes: Int,
    @JvmField val labelRes: Int,
    @JvmField val enabled: Boolean,
    @JvmField val showWarning: Boolean,
    @JvmField val showsWarningIcon: Boolean,
    @JvmField val onClick: Function0<Unit>,
)

open class Z0_2

object W0_2 {
    @JvmStatic fun c(text: String, style: Z0_2, enabled: Boolean, onClick: Function0<*>, composer: Any?, changed: Int) {}
}
