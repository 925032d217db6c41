// Stand-in for the obfuscated Compose accessibility delegate as a scroll observation reads it: E
// maps a semantics id to a virtual view id, t() the current semantics nodes by id (c gets one), n
// the focused virtual id, o the focused node's info (a), k the bounds of a node, d the host view,
// q/r the horizontal/vertical scroll ranges by id (i stores one), A reports a layout node change.
package K0

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

abstract class J_2(@JvmField val d: View) {
    @JvmField var n: Int = Int.MIN_VALUE
    @JvmField var o: NodeInfo? = null
    @JvmField val q = IdMap()
    @JvmField val r = IdMap()

    abstract fun E(id: Int): Int

    abstract fun t(): IdMap

    abstract fun k(node: U0_2): Rect

    abstract fun A(layoutNode: Any)

    class NodeInfo(@JvmField val a: AccessibilityNodeInfo)

    class IdMap {
        private val map = HashMap<Int, Any?>()

        fun c(id: Int): Any? = map[id]

        fun i(id: Int, value: Any?) {
            map[id] = value
        }
    }
}
