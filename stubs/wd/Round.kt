// Stand-in for renamed kotlinx.coroutines scope helpers: createScope = MainScope(), cancel(scope, cause).
package wd

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

object Round {
    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
}
