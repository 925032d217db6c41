// Stand-in for an obfuscated Material top-bar content lambda: kind 0 is the actions row, a
// renderer stand-in that draws nothing.
package R

class K_2(@JvmField val actions: Any?, @JvmField val kind: Int) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
