// Stand-in for obfuscated kotlinx.coroutines builders: r = launch(scope, context, start, block),
// d = a new Job, j = an Executor as a dispatcher.
package wd

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object Q_2 {
    /** launch with the default arguments marked by mask (1 = context, 2 = start). */
    @JvmStatic
    fun r(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (M_2) -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(M_2.of(coroutineContext)) }

    @JvmStatic
    fun d(): Job = SupervisorJob()

    @JvmStatic
    fun j(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
