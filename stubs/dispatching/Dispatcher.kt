// Stands in for the renamed coroutine dispatcher (handed on to the served class).
package dispatching

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
