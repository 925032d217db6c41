package app.tournament

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar
import java.util.TimeZone

/** A time picked on the create form: [which] 1 sets the start, 0 the end, on the event's day. */
class TimePickerListener(private val owner: GameCreator, private val which: Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val cal = Calendar.getInstance(owner.timeZone ?: TimeZone.getDefault())
        cal.time = if (which == 1) owner.startDate else owner.endDate
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        cal.set(Calendar.MINUTE, minute)
        if (which == 1) owner.setStartDate(cal.time)
        else {
            cal.time = owner.startDate
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
            cal.set(Calendar.MINUTE, minute)
            owner.setEndTime(cal.time)
        }
    }
}
