// Stand-ins for obfuscated lambdas of Link's button and row composables: i_2 a button's content
// (its label), b_2 the restart of a title and subtitle; each keeps its arguments, and invoking
// does nothing (a renderer stand-in).
package I9

class i_2(vararg val args: Any?) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}

class b_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
