// Stand-ins for the payment SDK's API pieces: the analytics request factory (context, key provider,
// product usage), the API repository (the calls go to Stripe's servers) and the providers that
// build them from their sources.
package api

import android.content.Context
import dagger.internal.Provider
import di.resolve
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class AnalyticsRequestFactory(
    @JvmField val context: Context,
    @JvmField val keyProvider: Any?,
    @JvmField val productUsage: Set<String>,
)

/**
 * Holds its dependencies and nothing else, with no request methods, unlike Stripe's API
 * repository, which sends requests to Stripe's API.
 */
class ApiRepository(
    @JvmField val context: Context,
    @JvmField val keyProvider: Any?,
    @JvmField val workContext: CoroutineContext = Dispatchers.IO,
    @JvmField val productUsage: Set<String> = emptySet(),
    @JvmField val requestFactory: AnalyticsRequestFactory? = null,
    @JvmField val requestExecutor: Any? = null,
    @JvmField val logger: Any? = null,
)

class AnalyticsRequestFactoryFactory(
    @JvmField val context: Any?,
    @JvmField val keyProvider: Any?,
    @JvmField val productUsage: Any?,
) : Provider<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? =
        AnalyticsRequestFactory(resolve(context) as Context, resolve(keyProvider), resolve(productUsage) as Set<String>)
}

class ApiRepositoryFactory(
    @JvmField val context: Any?,
    @JvmField val keyProvider: Any?,
    @JvmField val workContext: Any?,
    @JvmField val productUsage: Any?,
    @JvmField val requestFactory: Any?,
    @JvmField val requestExecutor: Any?,
    @JvmField val logger: Any?,
) : Provider<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? = ApiRepository(
        resolve(context) as Context,
        resolve(keyProvider),
        resolve(workContext) as CoroutineContext,
        resolve(productUsage) as Set<String>,
        resolve(requestFactory) as AnalyticsRequestFactory,
        resolve(requestExecutor),
        resolve(logger),
    )
}
