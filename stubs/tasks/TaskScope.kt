// Stands in for the renamed kotlinx.coroutines CoroutineScope.
package tasks

typealias TaskScope = kotlinx.coroutines.CoroutineScope
