// Stands in for the renamed coroutine scope: the served CoroutineScope.
package scopes

typealias ScopeHandle = kotlinx.coroutines.CoroutineScope
