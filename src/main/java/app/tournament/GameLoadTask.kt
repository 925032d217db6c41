package app.tournament

import app.model2.Event

open class GameLoadTask : GameLoader {
    val listener: GameListFragment


    /**
     * Starts from an empty Event that is filled from gamePath.
     */
    constructor(gamePath: String, gdLstnr: GameListFragment) : super(
        Event(),
        gamePath
    ) {
        this.listener = gdLstnr
    }

    constructor(gm: Event, listener: ExploreFragment) : super(gm) {
        this.listener = listener
    }

    final override fun onGameReady() {
        // The row stops being a placeholder before notifying, so the listener already sees it
        // loaded (as ChatSearchRequest does).
        this.hasRemotePath = false
        this.listener.onGameUpdated(this)
    }
}
