// Stands in for the renamed kotlinx.coroutines CompletableDeferred completed with Unit.
package coroutines

typealias CompletableResult = kotlinx.coroutines.CompletableDeferred<Unit>
