/*
 * Handles the buttons of a time-range dialog. Modes 0 and 1 open a picker seeded from the owner's
 * before or after time, and any other mode restores the previous times and clears the availability
 * button's dates.
 */
package app.tournament

import android.view.View
import java.util.Calendar

class TimeRangeClickListener(val owner: TimeRangeDialogFragment, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val startTimeDate = Calendar.getInstance()
                startTimeDate.time = owner.beforeTime
                // The picker starts at the current beforeTime, and its callback is built with mode
                // 1.
                val timePicker = PickerDialogFragment(startTimeDate, TimeSetCallback(owner, 1))
                timePicker.show(owner.parentFragmentManager, "nc_beforeTimePicker")
            }
            1 -> {
                val endTimeDate = Calendar.getInstance()
                endTimeDate.time = owner.afterTime
                // The picker starts at the current afterTime, and its callback is built with mode
                // 0.
                val timePicker = PickerDialogFragment(endTimeDate, TimeSetCallback(owner, 0))
                timePicker.show(owner.parentFragmentManager, "nc_afterTimePicker")
            }
            else -> {
                // Both previous times must be set, or the `!!` throws NullPointerException before
                // anything is restored.
                owner.afterTime = owner.previousAfterTime!!
                owner.beforeTime = owner.previousBeforeTime!!

                owner.availabilityButton?.afterTimeDate = null
                owner.availabilityButton?.beforeTimeDate = null
                // The dialog's text is refreshed only after both times and both button dates are
                // reset.
                owner.updateContextualText()
            }
        }
    }
}
