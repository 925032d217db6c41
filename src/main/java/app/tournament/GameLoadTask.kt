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
        // The placeholder flag is cleared before notifying, so the listener already sees the row
        // as loaded.
        this.hasRemotePath = false
        this.listener.onGameUpdated(this)
    }
}
