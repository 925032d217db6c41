// Stand-in for the obfuscated restart of a toggle row: draws nothing.
package Wb

class a_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
