// Stand-in for obfuscated kotlinx.coroutines.flow helpers: b = MutableStateFlow(value), g = the flow itself.
package zd

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object Y_2 {
    @JvmStatic
    fun <V> b(initial: V): m0_2<V> = StateFlowHolder(MutableStateFlow(initial))

    @JvmStatic
    fun <V> g(flow: Flow<V>): Flow<V> = flow
}

/** An m0_2 backed by a kotlinx MutableStateFlow. */
class StateFlowHolder<V>(private val flow: MutableStateFlow<V>) : m0_2<V>, T<V> {
    override var value: V
        get() = flow.value
        set(v) { flow.value = v }

    override suspend fun a(collector: i_2<V>): Nothing {
        flow.collect(collector)
        awaitCancellation()
    }
}
