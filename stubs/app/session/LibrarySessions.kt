// Stands in for library session pieces under this package: the clock a crash-report settings
// parser is handed (crash reporting is not served), the payment sheet's session events and the
// sink they are passed to with their item, and the financial-connections session response a
// view model's state is updated from (internal in the served library).
package app.session

/** Tells the current time in milliseconds. */
fun interface SessionFetcher {
    fun getCurrentTimeMillis(): Long

    companion object {
        /** The system clock. */
        val SYSTEM = SessionFetcher { System.currentTimeMillis() }
    }
}

/** An event of the customer's session. */
open class SessionEvent

/** Receives session events together with the item they belong to. */
fun interface Sink {
    fun accept(item: Any?, event: SessionEvent)
}

/** The backend's answer when a financial-connections session is fetched or synchronized. */
open class SessionResponse
