// Stands in for Firestore's renamed delayed task of its async queue: the queue it checks the
// thread with (callback), the scheduled future and the runnable that runs when the delay ends.
package helpers

import java.util.concurrent.ScheduledFuture

class ScheduledTask(val callback: Any, val action: Any) {
    var future: ScheduledFuture<*>? = null

    /** Marks the task done: the future is dropped, so it runs at most once. */
    fun cancelPending() {
        future = null
    }
}
