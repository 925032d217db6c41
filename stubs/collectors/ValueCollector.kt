// Stands in for the renamed kotlinx.coroutines FlowCollector.
package collectors

typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
