// Stand-in for an obfuscated click action over a state holder (state, kind): a plain stand-in that
// does nothing when run.
package actions

class StateAction(@JvmField val state: Any?, @JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {}
}
