/*
 * Adapts the game create/edit dialog to edit a recurring event's template. onCreate reads the
 * event path, and onViewCreated fills in the fee and switches which sections show. submitGame adds
 * the path, the fee and the extra settings to the base parameters and sends them as the
 * "gamecreateedit-editRecurringEventTemplate" request. The two setup hooks do nothing, and the
 * tournament info only says that tournaments cannot recur.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import app.jalrivik.RequestSender
import app.dialogs.MessageDialog
import app.events.ui.ErrorMessageHandler
import java.util.HashMap
import java.util.Calendar

class EditRecurringTemplateDialog : GameCreateEditDialog() {
	lateinit var recurringEventPath: String
	override val title: String
		get() = "Recurring Event Template"
	override fun onStartSetup() {
	}
	override fun onAddTemplateLabel(initialDate: Calendar) {
	}
	override fun showTournamentInfo() {
		MessageDialog.newMessageDialog(
			"At this time, tournaments cannot be recurring events.",
			"Tournament Mode"
		).show(parentFragmentManager, "cg_tournamentinfo")
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		recurringEventPath = arguments?.getString(RECURRING_PATH_KEY, "") ?: ""
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		originalGame().getCurrentEntryFee(null)?.let {
			// The shown fee is the stored value divided by 100 with integer division, so 2550
			// shows as 25.
			binding!!.priceText.setText((it.toInt() / 100).toString())
		}
		updateDateTimeViews()
		binding!!.timeLayout.visibility = View.GONE
		binding!!.resultLayout.visibility = View.VISIBLE
		saveButton.text = "Save Template"
	}
	override fun submitGame(params: HashMap<String, Any?>, dialog: LoadingDialog) {
		// toMutableMap builds a new map, so adding keys leaves the caller's params unchanged.
		val dataMap = params.toMutableMap()
		dataMap["recurringEventPath"] = recurringEventPath
		if (entryFeeContainer.visibility == View.VISIBLE) {
			// Non-numeric, zero or negative entries add no fee key; an entry of 25 is sent as
			// 2500.
			binding!!.priceText.text.toString().toIntOrNull()?.let { adjustedPrice ->
				if (adjustedPrice > 0) {
					dataMap["teamEntryFee"] = adjustedPrice * 100
				}
			}
		}
		val extras = mutableMapOf<String, Any>(
			"ball" to if (binding!!.sportSwitch.isChecked) 1 else 0,
			"lines" to binding!!.levelChips.selectedCount,
			"antennae" to binding!!.firstChip.selectedCount,
			"net" to binding!!.minPlayersCounter.selectedCount,
			"rake" to binding!!.maxPlayersCounter.selectedCount,
			"tunes" to binding!!.teamsCounter.selectedCount,
			"drink" to if (binding!!.drinkSwitch.isChecked) 1 else 0,
			"adminIsAttending" to getAdminAttendingSwitch().isChecked,
			"adminIsPlaying" to (!organizerSpectatingSwitch.isChecked && getAdminAttendingSwitch().isChecked),
		)
		// The flag is sent only while the public switch is shown; isM is true when the first
		// option of mfTypeGroup is checked.
		if (publicSwitch().visibility == View.VISIBLE) {
			extras["isM"] = checkedIndex(mfTypeGroup) == 0
		}
		dataMap += extras
		RequestSender.sendRequest(
			pathname = "gamecreateedit-editRecurringEventTemplate",
			reqData = dataMap,
			errorMessage = "Failed to edit recurring event template.",
			onSuccess = CallbackLambda(5, dialog, this),
			onFailure = ErrorMessageHandler(dialog, 5)
		)
	}
	companion object {
		private const val RECURRING_PATH_KEY = "BV_REVPATH"
	}
}
