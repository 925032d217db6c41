// Stand-ins for the obfuscated bottom-sheet navigator (navigation-material) as its sheet host
// reads it: h_2 the navigator (d whether it is attached to a navigation state, e its sheet content,
// b() that state with e the back stack and f the entries in transition, c the sheet state); g_2 and c_2 the host's
// effects (the retained entry follows the back stack; the sheet shows the entry), d_2 its sheet
// shown (kind 0) and dismissed (kind 1) callbacks. The effects and callbacks are plain stand-ins
// that change nothing.
package ea

import Y.StateBox
import Y.c1_2
import androidx.compose.runtime.mutableStateOf
import zd.k0_2

class h_2(@JvmField val c: Any? = null) {
    class NavState(@JvmField val e: k0_2<List<Any?>>, @JvmField val f: k0_2<Set<Any?>>)

    @JvmField val d: c1_2<Any?> = StateBox(mutableStateOf<Any?>(false))

    /** The sheet content that shows the current entry (e): draws nothing here. */
    @JvmField val e: Function3<Any?, Any?, Int, Unit> = { _, _, _ -> }

    private var state: NavState? = null

    fun b(): NavState = state ?: throw IllegalStateException("The navigator is not attached to a navigation state")
}

class g_2(@JvmField val navigator: h_2, @JvmField val continuation: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class c_2(@JvmField val navigator: h_2, @JvmField val continuation: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class d_2(@JvmField val navigator: h_2, @JvmField val transitions: Any?, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(entry: Any?) {}
}
