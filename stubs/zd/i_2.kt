// Stand-in for the obfuscated kotlinx.coroutines.flow FlowCollector.
package zd

typealias i_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
