package app.jalrivik

import app.generation.GenerationJob
import kotlinx.coroutines.delay

/**
 * Waits the job's delay in seconds, if any, then runs its action.
 */
suspend fun delayedAction(job: GenerationJob) {
    // For example, 3 seconds gives delay(3000). Zero or negative values run the action at once.
    val delaySeconds = job.delaySeconds
    if (delaySeconds > 0) {
        // If the coroutine is cancelled during the delay, or the action throws, this flag stays
        // true.
        job.delayed = true // Delayed.
        val delayMs = delaySeconds * 1000L
        delay(delayMs)
    }
    job.action() // Run.
    job.delayed = false // Complete.
}
