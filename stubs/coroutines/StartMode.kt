// Stands in for the renamed coroutine start option: the served CoroutineStart.
package coroutines

typealias StartMode = kotlinx.coroutines.CoroutineStart
