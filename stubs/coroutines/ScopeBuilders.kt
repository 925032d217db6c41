// Stands in for kotlinx.coroutines' coroutineScope in its compiled form (block, continuation): it
// runs block in a new scope and returns its result, or COROUTINE_SUSPENDED and resumes
// continuation later.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ScopeBuilders {
    @JvmStatic
    fun withScope(block: suspend (CoroutineScope) -> Any?, continuation: Continuation<Any?>): Any? {
        val scoped: suspend () -> Any? = { coroutineScope { block(this) } }
        return scoped.startCoroutineUninterceptedOrReturn(continuation)
    }
}
