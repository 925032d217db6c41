package app.tournament

import android.view.View

class FragmentClickListener(val fragment: AttendanceFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 attends and 1 leaves; every other value shows the undecided state.
        when (action) {
            0 -> fragment.showAttendingState()
            1 -> fragment.showLeaveState()
            else -> fragment.showUndecidedState()
        }
    }
}
