// Stands in for the coroutine future adapter's cancellation listener: when the future is
// cancelled, the job that computes it is cancelled too.
package app.callbacks

import kotlinx.coroutines.Job

class JobCallback(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (target as Job?)?.cancel()
    }
}
