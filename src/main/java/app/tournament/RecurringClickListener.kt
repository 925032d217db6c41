/*
 * Runs the recurring-event screen's buttons, chosen by the action number given at construction:
 * opening the template editor, picking the invite time, loading attached players, submitting the
 * recurrence to the server, or deleting it. All results arrive through callbacks on the owning
 * fragment. The last three actions show its load cover first, and nothing here hides it again.
 */
package app.tournament

import android.view.View
import app.jalrivik.PlayerRepository
import app.listeners.CompleteHandler
import app.jalrivik.RequestSender
import bundles.BundleUtils
import app.firebase.FirestoreProvider
import java.util.Calendar

class RecurringClickListener(owner: RecurringEventFragment, action: Int) : View.OnClickListener {
    val owner: RecurringEventFragment
    val action: Int

    init {
        this.owner = owner
        this.action = action
    }

    override fun onClick(v: View) {
        when (this.action) {
            0 ->
            {
                // The editor needs both the owner's template game and the current game's
                // recurringEventPath; if either is missing, an error is shown instead.
                val game1 = owner.unusedGame
                if (game1 == null) {
                    owner.showError("Could not load template. Email help@support.example if this continues to happen.")
                }
                else
                {
                    val gameToCopy = owner.game
                    val path = gameToCopy.recurringEventPath
                    if (path == null) {
                        owner.showError("Could not load template (path). Email help@support.example if this continues to happen.")
                    }
                    else
                    {
                        val editDialog = EditRecurringTemplateDialog()
                        editDialog.setArguments(BundleUtils.bundleOf(kotlin.Pair("BV_GAME", game1), kotlin.Pair("BV_REVPATH", path)))
                        val activity = owner.getActivity() as? BracketActivityCallback
                        activity?.pushFragment(editDialog)
                    }
                }
            }
            1 ->  // Send hour selector
            {
                val startCal = Calendar.getInstance()
                // The picker opens at the owner's current start date and reports the chosen time
                // to EventTimeSetListener.
                startCal.time = owner.getStartDate()

                val timePicker = PickerDialogFragment(startCal, EventTimeSetListener(owner, 1))
                timePicker.show(owner.getParentFragmentManager(), "rec_sendTimePicker")
            }
            2 ->
            {
                owner.loadCoverView.setVisibility(View.VISIBLE)
                PlayerRepository.fetchPlayers(owner.attachments, SelectionCallback(owner, 0))
            }
            3 ->  // Submission
            {
                owner.loadCoverView.setVisibility(View.VISIBLE)

                // Get invite info
                val sendCalendar = owner.getCalendarForDate(owner.getStartDate())
                // The send time is read from the start date as 24-hour clock fields, so a start at
                // 18:30 sends hour 18 and minutes 30.
                val inviteHour = sendCalendar.get(Calendar.HOUR_OF_DAY)
                val inviteMinutes = sendCalendar.get(Calendar.MINUTE)

                val gameToCopy = owner.game

                // A game that already has a recurring event path is sent with logisticsOnly true.
                val logisticsOnly = gameToCopy.recurringEventPath != null

                // Contact server to attach this game as a recurring event.
                var data = java.util.HashMap<String, Any?>()
                data.put("newRecurringLogic", true)
                data.put("logisticsOnly", logisticsOnly)
                data.put("gamePath", gameToCopy.docPath)

                // One flag per weekday, taken from the switch states at the moment of the tap.
                data.put("mondays", owner.mondaysSwitch.isChecked)
                data.put("tuesdays", owner.tuesdaysSwitch.isChecked)
                data.put("wednesdays", owner.wednesdaysSwitch.isChecked)
                data.put("thursdays", owner.thursdaysSwitch.isChecked)
                data.put("fridays", owner.fridaysSwitch.isChecked)
                data.put("saturdays", owner.saturdaysSwitch.isChecked)
                data.put("sundays", owner.sundaysSwitch.isChecked)

                // dayOffset is sent unchanged as the invite day, alongside the attached player
                // list.
                data.put("sendInvitesDay", owner.dayOffset)
                data.put("sendInvitesHour", inviteHour)
                data.put("sendInvitesMinutes", inviteMinutes)
                data.put("inviteList", owner.attachments)

                // SelectionCallback instances 1 and 2 receive the request's two outcomes.
                RequestSender.sendRequest("gamecreateedit-makeRecurring", data, null, null, SelectionCallback(owner, 1), SelectionCallback(owner, 2))
            }
            else ->  // Stop
            {
                owner.loadCoverView.setVisibility(View.VISIBLE)

                // Check if exists
                val game = owner.game
                val path = game.recurringEventPath
                // Without a path the error is shown and nothing is deleted.
                if (path == null) {
                    owner.showError("Unable to find recurring event configuration.")
                    return
                }

                // Delete
                val ref = FirestoreProvider.getInstance().document(path)

                // The recurrence document itself is deleted, and completion goes to
                // CompleteHandler on the owner.
                val d = ref.delete()

                d.addOnCompleteListener(CompleteHandler(owner, 17))
            }
        }
    }
}
