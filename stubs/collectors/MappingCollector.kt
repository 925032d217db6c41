// Stands in for an obfuscated flow collector that hands each value on to the downstream collector,
// built with the kind its flow picks (1, 3 or 4); the library's per-kind mapping is not known here,
// so values are handed on as they come.
package collectors

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val downstream: FlowCollector<*>, val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (downstream as FlowCollector<Any?>).emit(value)
    }
}
