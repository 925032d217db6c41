// Stands in for the renamed Ktor socket-timeout translation: the served SocketTimeoutException built
// for the request with the cause.
package timeouts

import io.ktor.client.request.HttpRequestData

fun translateTimeout(request: HttpRequestData, cause: Throwable): Throwable =
    io.ktor.client.features.SocketTimeoutException(request, cause)
