/*
 * A payment result that carries error details and is reported under the event name "failure".
 */
package app.events

data class Failure(
    val error: ErrorInfo,
) : PaymentResult {
    override val eventName = "failure"
}
