// Stand-in for an obfuscated Compose foundation gesture node: the pointer it tracks (q its id, a its
// position) and b, its suspending step; the stand-in's step completes at once.
package A

import kotlin.coroutines.Continuation

class p_2 {
    @JvmField
    var q: D0.v_2? = null

    @JvmField
    var a: q0.c_2? = null

    fun b(offset: Long, other: Any?, continuation: Continuation<Any?>): Any? = Unit
}
