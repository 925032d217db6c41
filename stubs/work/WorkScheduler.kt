// Stands in for the renamed WorkManager scheduler and its posted job: the executor it runs jobs
// on and the job (by kind) that the scheduler runs there.
package work

import java.util.concurrent.Executor

abstract class WorkScheduler(val executor: Executor) {
    abstract fun runJob(kind: Int)
}

class WorkRunnable(val scheduler: WorkScheduler, val kind: Int) : Runnable {
    override fun run() = scheduler.runJob(kind)
}
