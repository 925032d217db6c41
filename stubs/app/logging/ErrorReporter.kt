// Stands in for Financial Connections' error logging of a pane: the message and error go to the
// pane's logger (analytics are not sent here).
package app.logging

import com.stripe.android.core.Logger

object ErrorReporter {
    @JvmStatic
    fun reportError(tracker: Any?, extraMessage: String, error: Throwable, logger: Logger, pane: String) {
        logger.error("$extraMessage ($pane)", error)
    }
}
