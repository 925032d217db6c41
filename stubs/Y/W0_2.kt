// Stand-in for an obfuscated Compose runtime flow collector that stores each value in a producer state.
package Y

import kotlinx.coroutines.flow.FlowCollector

class W0_2(private val state: p0_2, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value
    }
}
