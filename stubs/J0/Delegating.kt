// Stand-ins for obfuscated Compose UI node internals: o_2 a delegating node (y its first
// delegate), n_2.b pops the last node of a pending-node stack (null when the stack is null or
// empty).
package J0

open class o_2 : k0.n_2() {
    @JvmField var y: k0.n_2? = null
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
