// Stand-ins for the payment SDK's analytics pieces: the request executor (its logger and work
// context; the requests go to Stripe's servers), the request options from the key and account
// providers, and the provider of the shared analytics state.
package analytics

import dagger.internal.Provider
import kotlin.coroutines.CoroutineContext
import logging.Logger

class AnalyticsRequestExecutor(@JvmField val logger: Logger, @JvmField val workContext: CoroutineContext)

class RequestOptionsFactory(@JvmField val keyProvider: Any?, @JvmField val accountProvider: Any?)

class SharedFactory : Provider<Any?> {
    override fun get(): Any? = Any()

    companion object {
        @JvmField val instance = SharedFactory()
    }
}
