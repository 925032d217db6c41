// Stands in for renamed kotlinx.coroutines pieces: a job, launching in a scope in the lowered
// default-argument form (null context and start take the defaults), the cancellation exception
// with a cause, and the report of an uncaught exception to the context's handler.
package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias Job = kotlinx.coroutines.Job

object ScopeLauncher {
    class CancelException(message: String, cause: Throwable?) : java.util.concurrent.CancellationException(message) {
        init {
            if (cause != null) initCause(cause)
        }
    }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

fun cancelContext(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
