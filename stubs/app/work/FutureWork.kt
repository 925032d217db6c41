// Stands in for the pieces of a coroutine-backed ListenableFuture: an executor that runs work on
// the calling thread, and the coroutine body that runs the block and completes the future with
// its result, its failure or its cancellation.
package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor
import kotlin.coroutines.cancellation.CancellationException

enum class ImmediateExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

class FlowSender(
    private val block: Function2<*, *, *>,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val unused: Any?,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?) {
        try {
            completer.set((block as suspend (Any?) -> Any?).invoke(scope))
        } catch (e: CancellationException) {
            completer.setCancelled()
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }
}
