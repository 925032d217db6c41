/*
 * Reports a failure of the link-more-accounts action through ErrorReporter, tagged with the view
 * model's logger and pane.
 */
package dordevik.state

import app.logging.ErrorReporter

class ErrorLoggingCoroutine(private val viewModel: ErrorViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        val pane = ErrorViewModel.PANE
        ErrorReporter.reportError(null, "Error linking more accounts", error, viewModel.logger, pane)
    }
}
