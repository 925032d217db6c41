// Stand-in for the obfuscated restart of the bottom-sheet navigator layout: draws nothing.
package ea

class a_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
