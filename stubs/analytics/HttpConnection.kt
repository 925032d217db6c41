// Stand-in for Stripe's connection of one API request: execute reads the response's status code,
// body and headers (Stripe's servers are not reached here; a failed connection throws).
package analytics

import java.net.HttpURLConnection

class HttpConnection(private val connection: HttpURLConnection) {
    fun execute(): HttpResponse {
        val code = connection.responseCode
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        val body = stream?.bufferedReader()?.use { it.readText() }
        return HttpResponse(code, body, connection.headerFields)
    }
}

data class HttpResponse(val code: Int, val body: String?, val headers: Map<String?, List<String>>)
