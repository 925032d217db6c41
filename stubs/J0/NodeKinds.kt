// Stand-ins for obfuscated Compose UI node kinds: t0_2 PointerInputModifierNode (O takes a pointer
// event of a pass with the node's packed size, g0 cancels the input), y0_2 TraversableNode (r its
// traverse key), m_2 the served DelegatableNode, g_2.l invalidateSemantics (a stand-in: no
// semantics owner to tell).
package J0

interface t0_2 {
    fun O(pointerEvent: D0.j_2, pass: D0.k_2, size: Long)

    fun g0()
}

interface y0_2 {
    fun r(): Any
}

typealias m_2 = androidx.compose.ui.node.DelegatableNode

object g_2 {
    @JvmStatic fun l(node: Any?) {}
}
