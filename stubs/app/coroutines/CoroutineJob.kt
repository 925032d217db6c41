// Stand-in for the renamed coroutine Job: the served interface.
package app.coroutines

typealias CoroutineJob = kotlinx.coroutines.Job

/** The running scroll animation's job, under the name the bring-into-view animation uses. */
typealias ActiveJob = kotlinx.coroutines.Job
