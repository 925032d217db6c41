// Stands in for an obfuscated merged resolver of AndroidX's CallbackToFutureAdapter (kind 11: a
// coroutine Deferred as a ListenableFuture): it completes the future with the deferred's value,
// failure or cancellation, and gives the tag that names the future.
package A7

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

class e_2(@JvmField val kind: Int, private val deferred: Deferred<*>, private val tag: Any?) :
    CallbackToFutureAdapter.Resolver<Any?> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        return tag
    }
}
