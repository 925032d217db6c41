// Stands in for the renamed kotlinx.coroutines FlowCollector (the same name as collectors.ValueCollector).
package flows

typealias ValueCollector = collectors.ValueCollector
