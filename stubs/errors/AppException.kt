// Stands in for Stripe's exception base as the error reporter uses it: a message, a cause and a
// status code (0 when none).
package errors

open class AppException(message: String?, cause: Throwable?, @JvmField val statusCode: Int = 0) : Exception(message, cause) {
    companion object {
        @JvmField val defaultCode: Int = 0
    }
}
