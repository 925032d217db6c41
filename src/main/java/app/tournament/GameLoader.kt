package app.tournament

import app.callbacks2.FailureDispatcher
import app.firebase.FirestoreProvider
import app.forms.GameHost
import app.listeners.SuccessListenerAdapter
import app.model2.PlayerProfile

abstract class GameLoader {
    var game: GameHost

    var hasRemotePath: Boolean = false

    /** Still loading its game from the remote path, so shown as a placeholder row. */
    val isPlaceholder: Boolean get() = hasRemotePath

    var ready: Boolean = false

    /** Set when the game fetch failed; the loader then goes on with the game it has. */
    var hasFailed: Boolean = false

    constructor(game: GameHost) {
        this.game = game
    }

    /**
     * Marks the path as remote and records it on the game before the fetch starts. The result
     * arrives later through the listeners, so ready is still false when this returns.
     */
    constructor(game: GameHost, gamePath: String) : this(game) {
        hasRemotePath = true
        game.setDocPath(gamePath)
        FirestoreProvider.getFirestore().b(gamePath).e()
            .addOnSuccessListener(SuccessListenerAdapter(ActionLambda(this, 11), 26))
            .addOnFailureListener(FailureDispatcher(this, 16))
    }

    abstract fun onGameReady()

    /** The fetch has ended (FailureDispatcher: after a failure): ready, and on with the game it has. */
    fun checkComplete() {
        ready = true
        onGameReady()
    }

    /** The other player of the loaded item (a conversation's partner); none by default. */
    open val user: PlayerProfile? get() = null

    /**
     * By default this only calls onGameReady again and does not fetch anything.
     */
    open fun reload() = onGameReady()
}
