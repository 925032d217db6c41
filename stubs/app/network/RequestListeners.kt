// Stand-in for Volley's renamed callback types (Response.Listener, Response.ErrorListener,
// VolleyError); Volley is not in the build.
package app.network

/** Delivers a parsed response. */
fun interface ResponseListener<T> {
    fun onResponse(response: T)
}

/** Delivers a failed request's error. */
fun interface RequestErrorListener {
    fun onErrorResponse(error: RequestError)
}

/** A failed request. */
open class RequestError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
