// Stands in for Stripe's HTTP request as a connection factory reads it: URL, method, headers, the extra
// properties of a POST, caching and the body writer; with the methods and the connection timeouts.
package analytics

import java.io.OutputStream

enum class HttpMethod(val code: String) {
    GET("GET"),
    POST("POST"),
    DELETE("DELETE"),
}

abstract class HttpRequest {
    abstract fun url(): String

    abstract fun method(): HttpMethod

    abstract fun headers(): Map<String, String>

    /** Properties set on a POST connection besides the headers, or null. */
    open fun params(): Map<String, String>? = null

    open fun useCaches(): Boolean = false

    open fun writeBody(outputStream: OutputStream) {}
}

object NetworkConfig {
    /** 30 seconds, in milliseconds. */
    const val CONNECT_TIMEOUT = 30_000

    /** 80 seconds, in milliseconds. */
    const val READ_TIMEOUT = 80_000
}
