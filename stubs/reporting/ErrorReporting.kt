// Stands in for Stripe's error reporter events and the parameters it takes from an exception.
package reporting

import errors.AppException

enum class ErrorEvent(val eventName: String) {
    PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND("unexpected.paymentsheet.authenticators_not_found"),
}

object ErrorParams {
    /** The exception's status code and message, each only when present. */
    @JvmStatic
    fun from(exception: AppException): Map<Any?, Any?> = buildMap {
        if (exception.statusCode != 0) put("analytics_value", exception.statusCode.toString())
        exception.message?.let { put("error_message", it) }
    }
}
