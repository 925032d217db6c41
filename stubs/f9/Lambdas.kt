// Stand-ins for obfuscated lambdas of the Stripe labeled button: f_2 and h_2 its content lambdas,
// g_2 its restart lambda; each keeps its arguments and invoking does nothing (a renderer stand-in).
package f9

class f_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class g_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class h_2(vararg val args: Any?) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}
