// Stand-ins for renamed kotlinx.coroutines context pieces: ContextSource gives a coroutine context;
// ContextName is CoroutineName and Dispatcher CoroutineDispatcher; JobElement(parent) makes a
// supervisor job; HandlerKey is the exception-handler key that a silent handler
// (handlers.HandlerElement) is made for.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

fun interface ContextSource {
    fun context(): CoroutineContext
}

typealias ContextName = kotlinx.coroutines.CoroutineName

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher

@JvmField val HandlerKey: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler

@Suppress("FunctionName")
fun JobElement(parent: Job?): Job = SupervisorJob(parent)
