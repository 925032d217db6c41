// Stand-ins for obfuscated Compose accessibility internals: U0_2 a semantics node (a) with its
// adjusted bounds (b); S0_2 a scroll observation (a node id, c/d the last x/y scroll values,
// e/f the horizontal/vertical scroll ranges whose a gives the current value).
package K0

import android.graphics.Rect

class U0_2(@JvmField val a: Node?, @JvmField val b: Rect) {
    /** A semantics node: c its layout node. */
    class Node(@JvmField val c: Any?)
}

class S0_2(
    @JvmField val a: Int,
    @JvmField var c: Float?,
    @JvmField var d: Float?,
    @JvmField val e: Range?,
    @JvmField val f: Range?,
) {
    class Range(@JvmField val a: Function0<Float>)
}
