// Stand-ins for pieces the merged result lambda reads: a placement step drawn into a scope, and a
// worker's stop reason as the newer WorkManager keeps it (an atomic cell; the served worker keeps
// it in a private field, reached here by reflection).
package app.compose.widgets

import androidx.work.ListenableWorker
import layout.DrawScope

interface DrawStep {
    fun draw(scope: DrawScope, flag: Boolean)
}

class WorkerStopReason(private val worker: ListenableWorker) {
    /** Sets the reason only while it still equals [expect]; true when it was set. */
    fun compareAndSet(expect: Int, update: Int): Boolean = synchronized(WorkerStopReason::class.java) {
        if (field.getInt(worker) != expect) return false
        field.setInt(worker, update)
        true
    }

    private companion object {
        val field = ListenableWorker::class.java.getDeclaredField("mStopReason").apply { isAccessible = true }
    }
}

val ListenableWorker.c: WorkerStopReason get() = WorkerStopReason(this)
