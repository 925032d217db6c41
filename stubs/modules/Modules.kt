// Stand-ins for the payment SDK's coroutine-context and logging modules: each gives its binding when
// a provider resolves it (the work context, a logger).
package modules

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import logging.Logger

class CoroutineContextModule(@JvmField val id: Int) : () -> CoroutineContext {
    override fun invoke(): CoroutineContext = Dispatchers.IO
}

class LoggingModule(@JvmField val id: Int) : () -> Logger {
    override fun invoke(): Logger = Logger("payments")
}
