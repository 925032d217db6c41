// Stands in for renamed kotlinx.coroutines job internals: the Job key of a context, and a job that
// can be finished (completed) by its owner.
package coroutines

import kotlinx.coroutines.Job

object JobKeys {
    val key: Job.Key = Job
}

interface JobCore {
    /** Completes the job. */
    fun finish()
}
