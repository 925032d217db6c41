// Stand-in for renamed kotlinx.coroutines launch(scope, context, start, block, mask).
package wd

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ScopeLauncher {
    /** block is a suspend (M_2) -> Unit; anything else is not runnable here and only starts an empty job. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
            if (block is Function2<*, *, *>) (block as suspend (M_2) -> Unit)(M_2.of(coroutineContext))
        }
}
