// Stands in for the renamed coroutines flow collector: handed on to kotlinx.coroutines.
package flow

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
