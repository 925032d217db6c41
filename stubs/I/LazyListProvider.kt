// Stand-ins for obfuscated Compose lazy list internals: u_2 the list's interval content (its item
// count and the key of an index), d_2 the list state (c.g its nearest-items range state) and v_2
// the item provider made of the state, the content and the key-index map.
package I

interface u_2 {
    val itemCount: Int
    fun keyAt(index: Int): Any?
}

class d_2(@JvmField val c: Ranges) {
    class Ranges(@JvmField val g: androidx.compose.runtime.State<*>)
}

class v_2(@JvmField val state: d_2, @JvmField val content: u_2, @JvmField val keyIndexMap: D0.B_2)
