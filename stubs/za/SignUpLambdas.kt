// Stand-ins for obfuscated lambdas of Link's sign-up fields: t_2 their content, u_2 their restart;
// each keeps its arguments, and invoking does nothing (a renderer stand-in).
package za

class t_2(vararg val args: Any?) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}

class u_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
