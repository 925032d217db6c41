// Stands in for renamed kotlinx.coroutines pieces under app.ui: the lowered launch (its default
// mask leaves out the context and start) handed on to CoroutineScope.launch, and the continuation
// a waiting task is resumed through.
package app.ui

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias CancellableTask = kotlin.coroutines.Continuation<Unit>

object ProgressValue {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
