/*
 * One fetch's events and flags; partial stays null unless fetchGames sets it.
 */
package app.games.state

import app.model2.Event

class ListResult(
    val results: List<Event>,
) {
    var partial: Boolean? = null
    var success: Boolean = true
}
