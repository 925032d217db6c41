package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A one-shot timer in [scope]: after [timeout] seconds it runs [listener] once, unless [job] was
 * cancelled first (or the scope ended). [active] is true while it is still waiting, [done] once
 * it has run or was cancelled.
 */
class GenerationJob(scope: CoroutineScope, timeout: Int, listener: () -> Unit) {
    val job: Job = scope.launch {
        delay(timeout * 1000L)
        listener()
    }

    val active: Boolean
        get() = job.isActive

    val done: Boolean
        get() = job.isCompleted
}
