// Stand-in for the obfuscated restart of the Stripe theme provider: draws nothing.
package Qb

class k_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
