// Stands in for a renamed screen view state whose copy carries a pending one-shot event.
package app.viewstate

import app.holder.EventHolder

/** An event a screen handles once. */
interface ViewEvent

class ViewState(val pendingEvent: EventHolder? = null) {
    fun copy(event: EventHolder): ViewState = ViewState(event)
}
