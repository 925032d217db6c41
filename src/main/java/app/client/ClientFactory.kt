/*
 * Builds an OkHttpClient with all library defaults and no extra settings.
 */
package app.client

import okhttp3.OkHttpClient

class ClientFactory : Function0<OkHttpClient> {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        return builder.build()
    }

    companion object {
        val instance = ClientFactory()
    }
}
