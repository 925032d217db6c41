// Hands the renamed coroutine dispatcher a pane view model is given on to the served one.
package core

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
