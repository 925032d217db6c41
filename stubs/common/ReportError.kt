// Stands in for Financial Connections' error reporting of a pane: the error goes to the logger
// and, when a tracker is given, to analytics as an error event of the pane.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package common

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import logging.VerificationLogger
import tracking.VerificationEventTracker

fun reportError(
    tracker: VerificationEventTracker?,
    extraMessage: String,
    error: Throwable,
    logger: VerificationLogger,
    pane: Pane,
) {
    logger.logError(extraMessage, error)
    tracker?.track(
        "error",
        mapOf("pane" to pane.value, "extra_message" to extraMessage, "error" to error.javaClass.simpleName),
    )
}
