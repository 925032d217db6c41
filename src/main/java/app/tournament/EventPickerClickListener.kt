/*
 * Handles clicks on the future entry fee screen by action code. Actions 0 and 1 open date and time
 * pickers seeded with the selected date. Action 2 validates the entry fees and sends an edit
 * request, and both its success and failure go to EntryFeeCallback. Any other code hides the
 * error. The time picker's answer comes back through EventTimeSetListener kind 0.
 */
package app.tournament

import android.view.View
import app.jalrivik.RequestSender
import app.fenvotro.MapUtils
import app.text.StringParser
import java.util.Calendar

class EventPickerClickListener(private val owner: FutureEntryFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> owner.let { fr ->
                val cal = Calendar.getInstance().apply {
                    time = fr.selectedDate
                }
                // The zone is applied after the time, so the instant stays the same and only the
                // fields the picker shows move to the game's zone. A null zone keeps the device
                // default.
                fr.game.timeZone?.let { cal.timeZone = it }
                val dialog = PickerDialogFragment(cal, GameDatePickerListener(fr))
                dialog.show(fr.parentFragmentManager, "eef_futureDatePicker")
            }
            1 -> owner.let { fr ->
                val cal = Calendar.getInstance().apply {
                    time = fr.selectedDate
                }
                fr.game.timeZone?.let { cal.timeZone = it }
                val listener = EventTimeSetListener(fr, 0)
                val dialog = PickerDialogFragment(cal, listener)
                dialog.show(fr.parentFragmentManager, "eef_futureTimePicker")
            }
            2 -> owner.let { fr ->
                if (fr.game.isEnded()) {
                    fr.showError("Event has already ended.")
                    return
                }
                val newEntryFeeString = (fr.binding!!.actionButton as android.widget.EditText).text.toString()
                // If parseId returns null, for example on non-numeric text, the error is shown and
                // the click ends there.
                val newEntryFee = StringParser.parseId(newEntryFeeString) ?: return fr.showError("Invalid entry fee.")
                // With the switch off the future fee is null, so neither it nor its timestamp is
                // sent.
                val futureEntryFee = if (fr.getFutureEntryFeeSwitch().isChecked) {
                    val feeString = fr.getFutureEntryFeeField().text.toString()
                    val fee = StringParser.parseId(feeString)
                    if (fee == null) {
                        fr.showError("Invalid future entry fee.")
                        return
                    }
                    fee
                } else {
                    null
                }
                fr.showLoading()

                val game = fr.game
                // Always include gamePath and newEntryFee. If future fee is set, include futureEntryFee and its timestamp.
                val dataMap = mutableMapOf<String, Any?>(
                    "gamePath" to game.docPath,
                    "newEntryFee" to newEntryFee
                )

                // Include futureEntryFee + selected timestamp whenever the switch is on
                if (futureEntryFee != null) {
                    MapUtils.putValue(futureEntryFee, dataMap, "futureEntryFee")
                    dataMap["futureEntryFeeTimeMillis"] = fr.selectedDate.time
                }

                // A null division id is left out of the request, and so is -1234.
                fr.divisionId?.takeIf { it != -1234 }?.let { dataMap["divisionId"] = it }

                RequestSender.sendRequest(
                    "gamecreateedit-editEntryFee", dataMap,
                    onSuccess = EntryFeeCallback(fr, 0),
                    onFailure = EntryFeeCallback(fr, 1)
                )
            }
            else -> owner.hideError()
        }
    }
}
