package app.badge

import android.widget.TextView
import app.tournament.AddMatchToPoolFragment

/**
 * A one-argument callback that holds two captured values; kind picks what it does.
 * Kind 7: the team names (first team, second team) of the selection the add-match screen (first)
 * had when it asked for them (second) are shown in its two team labels. Names for a selection
 * that has changed since are dropped, and nothing is shown once the view is gone.
 */
class BadgeLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            7 -> {
                val fragment = first as AddMatchToPoolFragment
                if (fragment.selectedTeamEntryIds != second) return Unit
                val names = arg as List<*>
                val binding = fragment.binding ?: return Unit
                (binding.secondaryView as TextView).text = names.getOrNull(0) as String?
                (binding.tertiaryView as TextView).text = names.getOrNull(1) as String?
            }
        }
        return Unit
    }
}
