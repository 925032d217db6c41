/*
 * Serves the buttons of EditTeamEntryDialog, chosen by action. Action 0 validates and saves the
 * entry, either adding or editing it. Action 1 puts the dialog into a remove-confirmation state.
 * Action 2 flips the paid flag. Any other action removes the entry. The save and paid requests
 * report back through TeamEntryResponseHandler, using kinds 0 and 1 for save and 2 and 3 for paid;
 * each request is sent only after showLoading.
 */
package app.tournament

import android.widget.TextView

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Switch
import app.jalrivik.RequestSender

class TeamEntryClickListener(val fragment: EditTeamEntryDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.run {
                // While an error cover is visible, a click closes the dialog instead of saving.
                if (errorMsgCoverView.visibility == View.VISIBLE) {
                    dismiss()
                    return
                }
                val name = (binding!!.divider as TextView).text.toString().trim()
                // The name is trimmed first, so a name made only of whitespace is rejected.
                if (name.isBlank()) {
                    showError("Name cannot be empty.")
                    return
                }

                // The input field loses focus and the soft keyboard is hidden before the request
                // starts.
                binding!!.divider.clearFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view?.windowToken, 0)
                val command = if (teamEntry == null) "tournaments-addTeamEntry" else
                    "tournaments-editTeamEntry"
                // A new entry sends "none" as teamEntryId, because without an existing entry there
                // is no teamId.
                val bodyMap = mutableMapOf("gamePath" to game.docPath,
                        "name" to name, "teamEntryId" to (teamEntry?.teamId ?: "none"))
                // isMale is sent only when gender selection is shown and an option is checked.
                // Checked index 0 means true, and any other checked index means false.
                if (showGenderSelection && EditTeamEntryDialog.getCheckedIndex(maleFemaleGroup) != -1) {
                    bodyMap["isMale"] = EditTeamEntryDialog.getCheckedIndex(maleFemaleGroup) == 0
                }
                divisionId?.let { bodyMap["divisionId"] = it }

                showLoading()
                RequestSender.sendRequest(command, bodyMap,
                        onSuccess = TeamEntryResponseHandler(this, 0),
                        onFailure = TeamEntryResponseHandler(this, 1))
            }
            1 -> fragment.run {
                binding!!.secondaryButton.text = "Remove Team Entry"
                // Both buttons are hidden in this state, so action 1 leaves the dialog showing
                // only the removal view.
                binding!!.spacer.visibility = View.VISIBLE
                saveButton.visibility = View.INVISIBLE
                removeButton.visibility = View.INVISIBLE
                val adminFormsTeams = game.getDivision(divisionId)?.adminFormsTeams ?: false
                val teamEntryPlayerList = teamEntry?.players ?: emptyList<String>()
                // An entry with no players is removed at once; otherwise the dialog waits for a
                // further action.
                if (teamEntryPlayerList.isEmpty()) {
                    removeTeamEntry()
                } else {
                    if (adminFormsTeams) {
                        (binding!!.footer as TextView).text = "Since the \"Organizer/s assign teams\" option is enabled, " +
                                "removing this team will not remove players from the event. You'll be able to " +
                                "add them to different teams if desired."
                    }
                    // Counts the entry's players that are still in game.playerPaths.
                    var assignedCount = 0
                    teamEntryPlayerList.forEach {
                        if (game.playerPaths.contains(it)) {
                            assignedCount++
                        }
                    }
                    // The switch is turned off and locked when organizers form teams or no player
                    // of the entry is still in the game.
                    if (adminFormsTeams || assignedCount == 0) {
                        val mswitch = binding!!.titleText as Switch
                        mswitch.isChecked = false
                        mswitch.isEnabled = false
                    }
                }
            }
            2 -> fragment.run {
                // A missing teamId shows an error and returns from onClick without sending a
                // request.
                val teamEntryId = teamEntry?.teamId ?: run {
                    showError("Invalid team id.")
                    return
                }

                showLoading()
                val bodyMap = mutableMapOf<String, Any>("gamePath" to game.docPath,
                        "teamEntryId" to teamEntryId,
                        "paid" to (isPaid == false))
                divisionId?.let { bodyMap["divisionId"] = it }

                RequestSender.sendRequest("tournaments-markPaidOrUnpaid", bodyMap,
                        errorMessage = "Error while marking paid/unpaid.",
                        onSuccess = TeamEntryResponseHandler(this, 2),
                        onFailure = TeamEntryResponseHandler(this, 3))
            }
            else -> fragment.run {
                removeTeamEntry()
            }
        }
    }
}
