// Stand-ins for the payment SDK's event pieces: a provider over two sources (kind tells which
// binding) and the request factory a configuration's key gives, and the dispatcher that sends
// analytics events through an executor.
package events

import android.content.Context
import api.AnalyticsRequestFactory
import dagger.internal.Provider
import di.resolve
import sheetdi.ConfigProviders

class MultiFactory(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Provider<Any?> {
    override fun get(): Any? = resolve(first, second)

    companion object {
        /** A request factory keyed by the publishable key of the provided configuration. */
        @JvmStatic
        fun createRequestFactory(context: Context, configuration: Any?): AnalyticsRequestFactory =
            AnalyticsRequestFactory(context, ConfigProviders.keyProvider(configuration), emptySet())
    }
}

class EventDispatcher(@JvmField val executor: Any?, @JvmField val requestFactory: Any?)
