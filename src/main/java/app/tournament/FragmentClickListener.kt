package app.tournament

import android.view.View

class FragmentClickListener(val fragment: AttendeeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 (the remove button) shows the leave options, 1 (reset) goes back to the
        // attending state; every other value (save) leaves the game.
        when (action) {
            0 -> fragment.showLeaveState()
            1 -> fragment.showAttendingState()
            else -> fragment.leaveGame()
        }
    }
}
