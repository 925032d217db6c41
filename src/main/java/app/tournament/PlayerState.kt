package app.tournament

import java.util.ArrayList

class PlayerState(val playerType: RosterMode) {
    var count: Int = 0
    var index: Int = 0
    var isReady: Boolean = false
    var isHidden: Boolean = false
    var isMarked: Boolean = false
    var games: ArrayList<Pair<Int, String>>
    var queue: MutableList<String>
    var players: ArrayList<Any?>

    /** isMarked under the attendee screen's name: the tab waits for the attendees query. */
    var awaitingAttendees: Boolean
        get() = isMarked
        set(value) { isMarked = value }

    /** count under the page callback's name: 0 once a page of players has come back. */
    var resultCallback: Int
        get() = count
        set(value) { count = value }

    /** The header rows (list index, label) under the roster adapter's name. */
    val playerPaths: ArrayList<Pair<Int, String>> get() = games

    /**
     * Only these three modes count as active; any other RosterMode returns false.
     */
    val isActive: Boolean
        get() = this.playerType === RosterMode.PLAYING || this.playerType === RosterMode.SPECTATING || this.playerType === RosterMode.COACHING

    /**
     * A tab is busy while a page of its players is counted as loading or it is marked (waiting
     * for the attendees).
     */
    val isBusy: Boolean
        get() = this.count > 0 || this.isMarked

    /** The tab still needs its rows: they are not loaded yet and nothing is loading. */
    fun shouldLoad(): Boolean = !this.isReady && !this.isBusy

    init {
        this.games = ArrayList()
        this.queue = ArrayList()
        this.players = ArrayList()
    }
}
