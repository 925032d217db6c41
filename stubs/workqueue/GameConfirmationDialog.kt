// Stands in for a renamed limited-concurrency executor: the semaphore a run releases, and the
// step that starts the next queued run (afterRun).
package workqueue

import java.util.concurrent.Semaphore

abstract class GameConfirmationDialog(val semaphore: Semaphore) {
    abstract fun afterRun()
}
