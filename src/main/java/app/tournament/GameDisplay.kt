package app.tournament

import app.firebase.FirestoreProvider
import app.model2.Event

/**
 * One row of an event list: the event and the list that shows it. Built from a path, it fetches
 * the event document and tells the list once the event is filled in.
 */
open class GameDisplay(val game: Event, val listener: GameListFragment) {
    /** True while the event is known by its path only and its document is still being fetched. */
    var hasRemotePath = false

    // Other names the rows use for the event.
    val item: Event get() = game
    val details: Event get() = game

    constructor(gamePath: String, listener: GameListFragment) : this(Event(), listener) {
        hasRemotePath = true
        game.setDocPath(gamePath)
        FirestoreProvider.getFirestore().document(gamePath).get().addOnSuccessListener { snap ->
            snap.data?.let { game.updateFromMap(it) }
            hasRemotePath = false
            listener.onGameUpdated(this)
        }
    }
}
