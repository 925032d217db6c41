package app.tournament

import java.util.ArrayList

class PlayerState(val playerType: RosterMode) {
    var activeCount: Int = 0
    var index: Int = 0
    var isReady: Boolean = false
    var isHidden: Boolean = false
    var isMarked: Boolean = false
    var games: ArrayList<Any?>
    var queue: ArrayList<Any?>
    var players: ArrayList<Any?>

    /**
     * Only these three modes count as active; any other RosterMode returns false.
     */
    val isActive: Boolean
        get() = this.playerType === RosterMode.PLAYING || this.playerType === RosterMode.SPECTATING || this.playerType === RosterMode.COACHING

    /**
     * A player is busy if they have any active count or are marked.
     */
    val isBusy: Boolean
        get() = this.activeCount > 0 || this.isMarked

    init {
        this.games = ArrayList()
        this.queue = ArrayList()
        this.players = ArrayList()
    }
}
