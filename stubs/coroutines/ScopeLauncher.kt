// Stands in for the renamed kotlinx.coroutines launch(scope, context, start, block, mask) and the IO dispatcher.
package coroutines

typealias ScopeLauncher = wd.ScopeLauncher

/** The same launch under the name the payment lambdas use. */
typealias Launchers = wd.ScopeLauncher

/** The IO dispatcher. */
object DispatcherPool {
    @JvmField val io: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
