// Stand-ins for obfuscated Stripe saved payment method row parts: q_2 the row state (c and d its
// two flags), d_2 a row action over the row callbacks told apart by tag (a plain stand-in that
// does nothing when run).
package sb

class q_2(@JvmField val c: Boolean = false, @JvmField val d: Boolean = false)

class d_2(@JvmField val callbacks: Any?, @JvmField val tag: Int) : Function0<Unit> {
    override fun invoke() {}
}
