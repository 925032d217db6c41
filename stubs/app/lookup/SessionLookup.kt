// Stands in for a renamed Link piece under app.lookup: maps the consumer session state to what its
// screen shows.
package app.lookup

import consumersession.ConsumerSessionState

internal fun interface SessionLookup {
    fun lookup(state: ConsumerSessionState): Any?
}
