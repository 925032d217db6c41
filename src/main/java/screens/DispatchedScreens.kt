package screens

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.model2.PlayerProfile

// Screens that the task dispatcher (app.dispatch.TaskRunnable) updates from a posted task. Each
// screen gives its own content; the dispatcher clears updatePending and asks for a redraw.

/** A player group screen shown in sections; a section lists up to limit of its paths (-1: all). */
abstract class GroupFragment : Fragment() {
    var updatePending = false
    abstract val group: Any?
    abstract fun isClosing(): Boolean
    abstract fun section(): GroupSection
    abstract fun render()
}

/** The paths of one section and the players loaded for them, in path order. */
class GroupSection(val paths: List<String>, val limit: Int) {
    val players = ArrayList<PlayerProfile>()
}

/** A player list screen. */
abstract class PlayersFragment : Fragment() {
    var updatePending = false
    abstract fun recyclerView(): RecyclerView
}

/** A match list screen. */
abstract class MatchesFragment : Fragment() {
    var updatePending = false
    abstract fun refresh()
}

/** A list of options shown as a dialog. */
abstract class OptionsDialog : DialogFragment()

/** A tournament screen. */
abstract class TournamentFragment : Fragment() {
    abstract fun refresh()
}

/** A team screen. */
abstract class TeamFragment : Fragment() {
    abstract fun refresh()
}

/** An event list screen; content is null until its view exists. */
abstract class EventsFragment : Fragment() {
    var updatePending = false
    abstract val content: Any?
    abstract fun setLoading(loading: Boolean)
}
