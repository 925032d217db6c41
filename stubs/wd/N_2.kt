// Stand-in for obfuscated kotlinx.coroutines scope helpers: a = CoroutineScope(context),
// c = cancel(scope, cause), d = coroutineScope { }.
package wd

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope

object N_2 {
    @JvmStatic
    fun a(context: CoroutineContext): M_2 = M_2.of(CoroutineScope(context).coroutineContext)

    @JvmStatic
    fun c(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    @JvmStatic
    suspend fun d(block: suspend (M_2) -> Any?): Any? = coroutineScope { block(M_2.of(coroutineContext)) }
}
