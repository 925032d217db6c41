/*
 * Configures OkHttp clients by kind: kind 0 applies fixed builder settings, and kind 1 only checks
 * that its receiver is a built client.
 */
package app.client

import okhttp3.OkHttpClient

internal class ClientConfigurator(private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                (receiver as OkHttpClient.Builder).apply {
                    // Both redirect settings are off, so redirect responses are returned to the
                    // caller instead of being followed.
                    followRedirects(false)
                    followSslRedirects(false)
                    retryOnConnectionFailure(true)
                }
            }

            else -> {
                // This cast has no further effect and fails when the receiver is not an
                // OkHttpClient.
                receiver as OkHttpClient
            }
        }
    }

    companion object {
        val configure = ClientConfigurator(0)
        val validate = ClientConfigurator(1)
    }
}
