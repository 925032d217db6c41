package app.checkout

import android.view.View
import android.widget.AdapterView
import app.tournament.RecurringEventFragment
import app.tournament.SortPickerFragment
import app.tournament.TeamInviteFragment
import app.tournament.TeamSelectFragment

/**
 * Dropdown item taps of the picker screens. kind names the owner: 2 the team invite screen, 6 the
 * sort picker, 7 the recurring event's send day, 9 the team select screen. The tapped position is
 * passed on unchanged.
 */
class ItemClickListener(private val owner: Any, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            2 -> (owner as TeamInviteFragment).selectTeamAt(position)
            6 -> (owner as SortPickerFragment).sortIndex = position
            7 -> (owner as RecurringEventFragment).selectDay(position)
            9 -> (owner as TeamSelectFragment).selectTeamAt(position)
        }
    }
}
