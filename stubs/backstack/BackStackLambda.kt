// Stand-in for the bottom-sheet host's back action (kind 20: the navigator and the retained entry's
// state); a plain stand-in: back leaves the sheet as it is.
package backstack

class BackStackLambda(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : () -> Unit {
    override fun invoke() {}
}
