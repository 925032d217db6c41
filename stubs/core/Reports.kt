// Stands in for Crashlytics' report controller and stream helpers (not served): the controller's
// coordinator that sends cached reports (no report server here: nothing to send), its background
// worker's executor and the task completed once reports were sent; prepare readies it (nothing
// to ready here). StreamUtils reads a stream to its end as text and closes quietly.
package core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.Executor

class ReportController(@JvmField val reportingCoordinator: ReportingCoordinator, @JvmField val backgroundWorker: BackgroundWorker) {
    @JvmField val reportsSent = TaskCompletionSource<Void?>()

    class ReportingCoordinator {
        fun sendReports(sessionId: String?, executor: Executor): Task<Void?> = Tasks.forResult(null)
    }

    class BackgroundWorker(@JvmField val executor: Executor)

    companion object {
        @JvmStatic fun prepare(controller: ReportController) {}
    }
}

object StreamUtils {
    @JvmStatic fun readFully(stream: InputStream): String = stream.bufferedReader().readText()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: java.io.IOException) {
            android.util.Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
