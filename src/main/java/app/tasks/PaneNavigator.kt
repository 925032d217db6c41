package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.tasks.await

object PaneNavigator {
    /**
     * Suspends until the task completes and returns its result; a failed task throws its
     * exception, a cancelled one CancellationException. A token source, when given, is cancelled
     * if the coroutine is.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    suspend fun <T> awaitTask(task: Task<T>, cancellationTokenSource: CancellationTokenSource?): T =
        if (cancellationTokenSource == null) task.await() else task.await(cancellationTokenSource)
}
