// Stands in for Financial Connections' pane events sent on a view model's event bus.
package dordevik.events

/** The pane is reset. */
object ResetEvent

/** An error to show for the pane. */
data class ErrorEvent(val error: Throwable)
