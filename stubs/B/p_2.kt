// Stand-in for the obfuscated restart of a Link action button: keeps its arguments, and invoking
// does nothing (a renderer stand-in).
package B

class p_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
