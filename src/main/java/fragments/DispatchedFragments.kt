package fragments

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model2.PlayerProfile
import app.model2.TournamentData

// Screens that the handlers' and callbacks' dispatch lambdas (app.handlers.DispatchLambda,
// app.ui.callbacks.DispatchLambda) update once a load finishes. Each screen gives its own content.

/** A team's screen; its players line is filled once the team's players are loaded. */
abstract class TeamListFragment : Fragment() {
    /** The views the players line is shown in. */
    class Views(val playersLabel: TextView)

    /** Null before the view exists and after it is destroyed. */
    var binding: Views? = null

    /** The player paths of the load in flight; a finished load for another list is ignored. */
    var pendingPlayers: ArrayList<String>? = null

    abstract val tournamentData: TournamentData
}

/** A statistics screen: each count is shown in its own label, found by [countLabel]. */
abstract class StatsFragment : Fragment() {
    /** The label of count [which], or null when the view is gone. */
    abstract fun countLabel(which: Int): TextView?

    companion object {
        /** Shows [count] in label [which]; does nothing when the screen or the label is gone. */
        @JvmStatic
        fun showCount(fragment: StatsFragment?, count: Int, which: Int) {
            fragment?.countLabel(which)?.text = count.toString()
        }
    }
}

/** A screen that searches players to invite. */
abstract class InviteFragment : Fragment() {
    /** Searches [query]; [scope] narrows the search (null: everyone). */
    abstract fun search(query: String, scope: String?)
}

/** The notification list screen. */
abstract class NotificationListFragment : Fragment() {
    abstract fun reloadNotifications()
}

/**
 * Matches players by path; kind 4 is the removal of one player from the randomizer's list, so
 * every entry with [player]'s path matches (a null player matches null entries).
 */
class PlayerMatcher(private val player: PlayerProfile?, private val kind: Int) : (PlayerProfile?) -> Boolean {
    override fun invoke(candidate: PlayerProfile?): Boolean = candidate?.path == player?.path
}
