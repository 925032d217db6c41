// Stand-ins for obfuscated pieces of a Financial Connections sliding panel: o_2 its state (a = the
// current slide direction), n_2 a direction and m_2 the one that is shown (a = its content key),
// h_2 the sheet content built from it, g_2.a the pointer-input key and e_2 the pointer block of
// the container, q_2 the side effect that sets the back callback's enabled flag, u_2.d the panel
// renderer, a_2 the restart of the panel; the renderers and restarts draw nothing.
package B

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

class o_2(@JvmField val a: State<*>)

abstract class n_2

class m_2(@JvmField val a: Any?) : n_2()

class h_2(@JvmField val a: Any?)

object g_2 {
    @JvmField val a: Any = Any()
}

class e_2(@JvmField val state: o_2, @JvmField val continuation: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class q_2(private val kind: Int, private val callback: OnBackPressedCallback, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        callback.isEnabled = enabled
    }
}

object u_2 {
    @JvmStatic fun d(vararg args: Any?) {}
}

class a_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
