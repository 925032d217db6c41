// Names kotlinx.coroutines' CoroutineScope as the suspend lambdas of this package take it.
package app.coroutine

typealias TaskScope = kotlinx.coroutines.CoroutineScope
