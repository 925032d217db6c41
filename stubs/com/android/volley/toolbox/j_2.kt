// Stand-in for Volley's StringRequest (obfuscated j_2; Volley is not in the build): a GET of url
// whose body goes to the listener as a String, a failure to the error listener.
package com.android.volley.toolbox

import app.network.RequestError
import app.network.RequestErrorListener
import app.network.ResponseListener
import java.net.HttpURLConnection
import java.net.URL

class j_2(
    val url: String,
    private val listener: ResponseListener<Any>,
    private val errorListener: RequestErrorListener
) {
    /** Runs the GET on the calling thread and returns the hand-over to run on the main thread. */
    fun perform(): () -> Unit {
        val body: String
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) throw RequestError("HTTP ${connection.responseCode}")
                body = connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            val error = e as? RequestError ?: RequestError(e.message, e)
            return { errorListener.onErrorResponse(error) }
        }
        return { listener.onResponse(body) }
    }
}
