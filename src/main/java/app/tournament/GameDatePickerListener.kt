package app.tournament

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

class GameDatePickerListener(val fragment: GameScheduleFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val dateCalendar = Calendar.getInstance()
        // In the game's zone, as the picker shows the date, before any field is read or set.
        fragment.game.timeZone?.let { timeZone -> dateCalendar.timeZone = timeZone }
        // Starts from the selected date so its time of day is kept; only the year, month and day
        // change.
        dateCalendar.time = fragment.selectedDate
        dateCalendar.set(Calendar.YEAR, year)
        // monthOfYear is 0-based, like Calendar.MONTH, so it needs no shift.
        dateCalendar.set(Calendar.MONTH, monthOfYear)
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        fragment.showFutureDate(dateCalendar.time)
    }
}
