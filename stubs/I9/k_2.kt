// Stand-in for the obfuscated restart of a back handler composable: does nothing.
package I9

class k_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
