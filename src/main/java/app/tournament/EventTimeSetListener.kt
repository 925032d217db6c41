package app.tournament

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import java.util.Calendar
import kotlin.math.floor

class EventTimeSetListener(private val owner: Fragment, private val kind: Int) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(parent: TimePicker?, hourOfDay: Int, minute: Int) {

        when (kind) {
            // Keeps the date from selectedDate and replaces only the hour and minute. Seconds and
            // milliseconds carry over.
            0 -> (owner as FutureEntryFragment).let { fr ->
                val answer = Calendar.getInstance().apply {
                    fr.game.timeZone?.let { timeZone = it } // the picker's zone, before the fields
                    time = fr.selectedDate
                    set(Calendar.HOUR_OF_DAY, hourOfDay)
                    set(Calendar.MINUTE, minute)
                }
                val date = answer.time
                fr.showFutureDate(date)
            }
            else -> (owner as RecurringEventFragment).let { fr ->
                val actualMinute = (floor(minute / 15.0) * 15).toInt()

                // Unlike kind 0, no time zone is set here, so the device zone applies.
                val answer = Calendar.getInstance().apply {
                    time = fr.startDate
                    set(Calendar.HOUR_OF_DAY, hourOfDay)
                    set(Calendar.MINUTE, actualMinute)
                }
                val date = answer.time
                fr.setStartDate(date)
            }
        }

    }

}
