/*
 * Handles taps on the event form by action code: the date picker, the photo picker, tournament
 * info, the start and end time pickers, or submitting. Any code above 4 submits the form.
 */
package app.tournament

import android.view.View
import app.firebase.FirestoreProvider
import java.util.Calendar

class EventTimeClickListener(
    private val owner: EventFormFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The picker calendar starts at the event's start date and uses the event's time
                // zone when one is set; otherwise it keeps the default from Calendar.getInstance.
                // Here owner itself receives the picked date.
                val cal = Calendar.getInstance()
                cal.setTime(owner.startDate)
                owner.timeZone?.let {
                    cal.setTimeZone(it)
                }
                PickerDialogFragment(cal, owner).show(owner.parentFragmentManager, "datePicker")
            }
            1 -> {
                owner.photoUploadButton.setEnabled(false)
                owner.pickMedia.launch(FirestoreProvider.createImageRequest(), null)
            }
            2 -> owner.showTournamentInfo()
            3 -> run {
                val cal = Calendar.getInstance()
                cal.setTime(owner.startDate)
                owner.timeZone?.let {
                    cal.setTimeZone(it)
                }
                // The start time uses TimePickerListener code 1 and the end time, below, uses code
                // 0.
                PickerDialogFragment(cal, TimePickerListener(owner, 1))
                    .show(owner.parentFragmentManager, "startTimePicker")
            }
            4 -> run {
                val cal = Calendar.getInstance()
                cal.setTime(owner.endDate)
                owner.timeZone?.let {
                    cal.setTimeZone(it)
                }
                PickerDialogFragment(cal, TimePickerListener(owner, 0))
                    .show(owner.parentFragmentManager, "endTimePicker")
            }
            else -> owner.onSubmit()
        }
    }
}
