// Stands in for an obfuscated FlowCollector over a suspend block (kind 10): each value goes to the block.
package collectors

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(
    private val block: suspend (Any?) -> Unit,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        block(value)
    }

    /**
     * The continuation-passing form of emit. A resumed call passes null: its value was handed on
     * before it suspended, so nothing is left to do.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("emitOrResume")
    fun emit(value: Any?, continuation: Continuation<Any?>): Any? =
        if (value == null) Unit else (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
