// Stands in for the renamed one-shot event holder of a view state.
package app.holder

import app.viewstate.ViewEvent

class EventHolder(val event: ViewEvent)
