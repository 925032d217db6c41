// Stand-in for the obfuscated Stripe form state: a, c, d, e the parts the form is drawn from,
// b the flag whose inverse says form information is shown, f the form header information.
package sb

class I_2(
    @JvmField val a: Any?,
    @JvmField val b: Boolean,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Ca.a_2?,
)
