// Stand-in for the renamed coroutine Job: the served interface.
package app.coroutines

typealias CoroutineJob = kotlinx.coroutines.Job
