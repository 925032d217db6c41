// Stands in for WorkManager's cancel-by-id step inside its transaction (kind 6): the work spec is
// marked cancelled and each scheduler drops it.
package runnables

import androidx.work.impl.WorkManagerImpl
import java.util.UUID

class TaskRunnable(@JvmField val kind: Int, private val workManager: WorkManagerImpl, private val id: UUID) : Runnable {
    override fun run() {
        val workSpecId = id.toString()
        workManager.workDatabase.workSpecDao().setCancelledState(workSpecId)
        for (scheduler in workManager.schedulers) scheduler.cancel(workSpecId)
    }
}
