// Stand-ins for obfuscated Compose UI node internals: o_2 a delegating node (y its first
// delegate; J0 delegates to a node, K0 undelegates it, x0 is the node's coroutine scope, B0/C0 its
// attach and detach callbacks), n_2.b pops the last node of a pending-node stack (null when the
// stack is null or empty).
package J0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class o_2 : k0.n_2() {
    @JvmField var y: k0.n_2? = null

    /** The nodes delegated to, in the order they were added. */
    val delegates = ArrayList<Any?>()

    private var scope: CoroutineScope? = null

    fun J0(node: Any?) {
        delegates.add(node)
    }

    fun K0(node: Any?) {
        delegates.remove(node)
    }

    fun x0(): CoroutineScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Unconfined).also { scope = it }

    open fun B0() {}

    open fun C0() {}
}

object n_2 {
    @JvmStatic
    fun b(stack: a0.d_2<k0.n_2>?): k0.n_2? {
        if (stack == null || stack.c == 0) return null
        stack.c--
        val node = stack.a[stack.c]
        stack.a[stack.c] = null
        return node
    }
}
