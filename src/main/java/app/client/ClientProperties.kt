/*
 * Holds one shared client that is built on first access by the factory.
 */
package app.client

import okhttp3.OkHttpClient

internal object ClientProperties {
    /**
     * The default lazy is synchronized, so concurrent first reads still build only one client.
     */
    val okHttpClientPrototype: OkHttpClient by lazy(ClientFactory.instance)
}
