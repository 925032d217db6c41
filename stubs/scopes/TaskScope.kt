// Stands in for the renamed coroutine scope: the served CoroutineScope.
package scopes

typealias TaskScope = kotlinx.coroutines.CoroutineScope
