// Stand-ins for obfuscated Compose UI node internals: v0_2 SemanticsModifierNode (p applies the
// semantics, k0 merges descendants, y0 clears them), h0_2 a node whose S0() state says whether it
// is attached (w) and whose c is its coordinates, I_2 LayoutNode (G.e the head of its modifier
// chain, o() its collapsed semantics, Z sets its modifier, owner its owner), L_2.a requireOwner,
// O_2 a pending placement (L layer block, M graphics layer, N position, O z-index), Q_2 a layout
// node's coordinator wrapper (a the layout node, a() its outer placeable, whose x is the owner),
// T the event a listener receives for U_2, s0_2 the holder whose a.q() gives the listener chain
// head.
package J0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsConfiguration

interface v0_2 {
    fun p(config: Q0.j_2)

    fun k0(): Boolean = false

    fun y0(): Boolean = false
}

interface h0_2 {
    fun S0(): NodeState

    val c: Any?

    class NodeState {
        @JvmField var w: Boolean = false
    }
}

open class I_2 {
    @JvmField val G = Chain()
    @JvmField var owner: Any? = null
    @JvmField var modifier: Modifier = Modifier
    @JvmField var semantics: SemanticsConfiguration? = null

    fun o(): SemanticsConfiguration? = semantics

    fun Z(modifier: Modifier) {
        this.modifier = modifier
    }

    class Chain {
        @JvmField var e: k0.n_2? = null
    }
}

object L_2 {
    @JvmStatic
    fun a(layoutNode: Any?): Any =
        (layoutNode as I_2).owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}

class O_2(
    @JvmField val L: Function1<*, *>?,
    @JvmField val M: Any?,
    @JvmField val N: Long,
    @JvmField val O: Float,
)

abstract class Q_2(@JvmField val a: Any?) {
    abstract fun a(): Coordinator

    /** The outer placeable; x is its layout node's owner (s that owner's placement scope). */
    abstract class Coordinator : H0.S() {
        @JvmField var x: Owner? = null
    }

    class Owner(@JvmField val s: H0.Q_2?)
}

class U_2(@JvmField val a: Any?)

class T(@JvmField val a: U_2)

class s0_2(@JvmField val a: Listeners) {
    class Listeners {
        @JvmField var head: Function1<Any?, Unit>? = null

        fun q(): Function1<Any?, Unit>? = head
    }
}
