// Stands in for the renamed kotlinx.coroutines CoroutineScope.
package coroutines

typealias TaskScope = kotlinx.coroutines.CoroutineScope
