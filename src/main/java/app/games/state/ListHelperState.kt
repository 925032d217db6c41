/*
 * Snapshot of list screen state: loading flag, events and empty-list text.
 */
package app.games.state

import app.model2.Event

data class ListHelperState(
    val isLoading: Boolean = false,
    val results: List<Event> = emptyList(),
    val emptyMessage: String = ""
)
