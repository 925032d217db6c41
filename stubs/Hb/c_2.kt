// Stand-in for the obfuscated restart of a circular progress indicator: draws nothing.
package Hb

class c_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
