package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A one-shot timer in [scope]: after [delaySeconds] seconds it runs [onElapsed] once, unless
 * [job] was cancelled first (or the scope ended). [active] is true while it is still waiting.
 */
class GenerationJob(scope: CoroutineScope, delaySeconds: Long, onElapsed: () -> Unit) {
    val job: Job = scope.launch {
        delay(delaySeconds * 1000L)
        onElapsed()
    }

    val active: Boolean
        get() = job.isActive
}
