// Stand-ins for obfuscated Compose foundation clickable internals, used by a key/pointer input
// node (the "node" below, reached by its public members): C0_2 its traverse key (kind), U_2 its
// hover delegate, Y_2 its focus delegate (D takes the focus state, p writes it into the
// semantics, M0 rebinds the interaction source), a_2 the semantics click action (runs the node's
// onKey and reports it handled), f_2/g_2 the coroutines emitting a press and its release into the
// node's host, h_2/i_2 those emitting hover enter and exit, j_2 the pointer input block that hands
// its scope to the node's createChildNode, s0_2 the indication source (b creates the indication
// node for an interaction source).
package A

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused
import java.util.WeakHashMap

class C0_2(@JvmField val a: Int)

class U_2

class Y_2(@JvmField var host: MutableInteractionSource?) {
    @JvmField var focused = false

    fun D(focusState: Any?) {
        focused = (focusState as? FocusState)?.isFocused ?: false
    }

    fun p(config: SemanticsPropertyReceiver) {
        config.focused = focused
    }

    fun M0(host: MutableInteractionSource?) {
        this.host = host
    }
}

/** The node's host (its interaction source) and onKey, read through their public getters. */
private fun hostOf(node: Any?): MutableInteractionSource? =
    node?.let { runCatching { it.javaClass.getMethod("getHost").invoke(it) }.getOrNull() } as? MutableInteractionSource

class a_2(@JvmField val node: Any?, @JvmField val kind: Int) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val onKey = node?.let { runCatching { it.javaClass.getMethod("getOnKey").invoke(it) }.getOrNull() }
        (onKey as? Function0<*>)?.invoke()
        return true
    }
}

class f_2(@JvmField val node: Any?, @JvmField val press: Any?, completion: Any?) : suspend (wd.M_2) -> Unit {
    override suspend fun invoke(scope: wd.M_2) {
        (press as? Interaction)?.let { hostOf(node)?.emit(it) }
    }
}

class g_2(@JvmField val node: Any?, @JvmField val press: Any?, completion: Any?) : suspend (wd.M_2) -> Unit {
    override suspend fun invoke(scope: wd.M_2) {
        (press as? PressInteraction.Press)?.let { hostOf(node)?.emit(PressInteraction.Release(it)) }
    }
}

/** Hover enters still waiting for their exit, per node. */
private val hoverEnters = WeakHashMap<Any, HoverInteraction.Enter>()

class h_2(@JvmField val node: Any?, completion: Any?) : suspend (wd.M_2) -> Unit {
    override suspend fun invoke(scope: wd.M_2) {
        if (node == null || hoverEnters.containsKey(node)) return
        val enter = HoverInteraction.Enter()
        hostOf(node)?.emit(enter)
        hoverEnters[node] = enter
    }
}

class i_2(@JvmField val node: Any?, completion: Any?) : suspend (wd.M_2) -> Unit {
    override suspend fun invoke(scope: wd.M_2) {
        val enter = node?.let { hoverEnters.remove(it) } ?: return
        hostOf(node)?.emit(HoverInteraction.Exit(enter))
    }
}

class j_2(@JvmField val node: Any?, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val handler = node?.javaClass?.methods?.firstOrNull { it.name == "createChildNode" && it.parameterCount == 2 }
        handler?.invoke(node, scope, this)
    }
}

fun interface s0_2 {
    fun b(host: E.j_2): DelegatableNode
}
