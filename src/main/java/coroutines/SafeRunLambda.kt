/*
 * Runs the block through N_2.d inside runCatching, hands any thrown failure to the optional
 * onError callback, and returns the Result either way.
 */
package coroutines

import wd.M_2
import wd.N_2

internal class SafeRunLambda(
    private val block: suspend M_2.() -> Any?,
    private val onError: ((Throwable) -> Unit)?
) {
    suspend fun execute(): Result<Any?> =
        runCatching {
            N_2.d(ActionLambda(block)::run)
        }.onFailure {
            onError?.invoke(it)
        }
}
