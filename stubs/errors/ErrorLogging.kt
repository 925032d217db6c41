// Stands in for the Financial Connections error logging of a pane: the error with its extra
// message and the pane it happened on goes to the SDK logger.
package errors

object ErrorLogging {
    @JvmStatic
    fun logError(tracker: Any?, extraMessage: String?, error: Throwable, logger: logging.VerificationLogger, pane: Any) {
        logger.logError("$extraMessage (pane: $pane)", error)
    }
}
