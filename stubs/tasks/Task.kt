// Stands in for the renamed kotlinx.coroutines Job and its context key (TaskKey.instance).
package tasks

import kotlin.coroutines.CoroutineContext

typealias Task = kotlinx.coroutines.Job

object TaskKey {
    @JvmField val instance: CoroutineContext.Key<Task> = kotlinx.coroutines.Job
}
