/*
 * Prepares an unconnected HttpURLConnection from an HttpRequest; DispatchLambda calls the shared
 * INSTANCE before executing the request.
 */
package analytics

import java.net.HttpURLConnection

/**
 * Applies timeouts, caching, method and headers to a connection and, for POST requests,
 * writes the request body.
 */
class RequestOpener : Function2<HttpURLConnection, HttpRequest, Unit> {
    override fun invoke(conn: HttpURLConnection, request: HttpRequest) {
        conn.connectTimeout = NetworkConfig.CONNECT_TIMEOUT
        conn.readTimeout = NetworkConfig.READ_TIMEOUT
        conn.useCaches = request.useCaches()
        conn.requestMethod = request.method().code
        for ((key, value) in request.headers()) {
            conn.setRequestProperty(key, value)
        }

        if (HttpMethod.POST == request.method()) {
            conn.doOutput = true
            // POST params are set as request properties after the headers, so a param with the
            // same key replaces that header.
            request.params()?.let {
                for ((key, value) in it) {
                    conn.setRequestProperty(key, value)
                }
            }
            // Opening the output stream starts the connection, so every property must already be
            // set; use closes the stream after writeBody.
            conn.outputStream.use {
                request.writeBody(it)
            }
        }
    }

    companion object {
        val INSTANCE = RequestOpener()
    }
}
