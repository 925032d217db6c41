// Stand-ins for obfuscated lambdas of the Financial Connections save-account screen: b_2 and t_2
// restart its footer and screen content, i_2 and s are content lambdas of its body; each keeps
// its arguments, and invoking does nothing (a renderer stand-in).
package B

class b_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class t_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}

class i_2(vararg val args: Any?) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}

class s(vararg val args: Any?) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}
