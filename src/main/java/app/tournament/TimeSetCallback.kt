package app.tournament

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar

/**
 * A time picked in the time-range dialog: [mode] 1 sets the "before" time, 0 the "after" time, on
 * the dialog's base day. The availability button takes the time at once (the dialog refreshes its
 * text on dismiss) and the contextual text follows.
 */
class TimeSetCallback(private val owner: TimeRangeDialogFragment, private val mode: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val cal = Calendar.getInstance()
        cal.time = owner.baseDayTime
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        cal.set(Calendar.MINUTE, minute)
        if (mode == 1) {
            owner.setBeforeTime(cal.time)
            owner.availabilityButton?.beforeTimeDate = cal.time
        } else {
            owner.setAfterTime(cal.time)
            owner.availabilityButton?.afterTimeDate = cal.time
        }
        owner.updateContextualText()
    }
}
