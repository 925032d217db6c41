/*
 * Shows a date picker or a time picker, picked by which constructor built the fragment, preset
 * from the given calendar and reporting the user's choice to the given listener. The type field
 * carries that choice from construction to onCreateDialog. A fragment rebuilt through the
 * no-argument constructor has type -1 and is dismissed in onCreate before any dialog is built.
 */
package app.tournament

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class PickerDialogFragment : DialogFragment {
    val calendar: Calendar
    /**
     * Held as Any so one field serves both constructors; onCreateDialog casts it back according to
     * type.
     */
    val listener: Any
    val type: Int

    constructor(calendar: Calendar, listener: DatePickerDialog.OnDateSetListener) {
        this.type = 0
        this.calendar = calendar
        this.listener = listener
    }

    constructor(calendar: Calendar, listener: TimePickerDialog.OnTimeSetListener) {
        this.type = 1
        this.calendar = calendar
        this.listener = listener
    }

    /**
     * The form the fragment manager restores after a rotation or a process restart. The caller's
     * calendar and listener are not kept, so the restored picker closes at once.
     */
    constructor() {
        this.type = -1
        this.calendar = Calendar.getInstance()
        this.listener = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off showsDialog before dismiss keeps onCreateDialog from running with the Unit
        // placeholder, which the time-picker cast in the else branch could not accept.
        if (type == -1) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Type 0 gives a date picker and any other value a time picker. Its 12- or 24-hour clock
        // follows the device setting. Calendar.MONTH is zero-based, as DatePickerDialog expects,
        // so it is passed unchanged.
        return when (type) {
            0 -> DatePickerDialog(
                requireActivity(), listener as DatePickerDialog.OnDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            else -> TimePickerDialog(
                activity, listener as TimePickerDialog.OnTimeSetListener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(activity)
            )
        }
    }
}
