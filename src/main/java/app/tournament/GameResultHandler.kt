/*
 * Does two jobs for EventDetailsFragment, chosen by kind. Kind 0 compares two PlayerRef values for
 * sorting. Any other kind handles dialog results: it takes a request key and a Bundle, and each
 * key either updates owner's state and UI, starts a tournaments-* request behind a StatusDialog,
 * or shows a message. Results from unknown keys are ignored. Kind 0 returns an Int and every other
 * kind returns Unit, so the return type is Any.
 */
package app.tournament

import android.os.Bundle
import androidx.core.os.bundleOf
import app.jalrivik.RequestSender
import app.dialogs.MessageDialog
import app.events.ui.ErrorMessageHandler
import com.kg.torvevik.MainActivity

class GameResultHandler(val owner: EventDetailsFragment,
                        val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * For kind 0, a negative result puts p1 first and a positive result puts p2 first.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val p1 = p1 as PlayerRef
                val p2 = p2 as PlayerRef

                // The order is: players whose path starts with "organizations" come first, then
                // the game admin, then players ordered by their position in adminPrivList. Two
                // organization paths compare equal.
                return if (p1.player.path.startsWith("organizations") &&
                        p2.player.path.startsWith("organizations")) {
                    0
                } else if (p1.player.path.startsWith("organizations")) {
                    -1
                } else if (p2.player.path.startsWith("organizations")) {
                    1
                } else {
                    val adminPlayer1 = p1.player.path == owner.game.admin
                    val adminPlayer2 = p2.player.path== owner.game.admin
                    if (adminPlayer1 && !adminPlayer2) {
                        -1
                    } else if (!adminPlayer1 && adminPlayer2) {
                        1
                    } else {
                        val adminPrivList = owner.game.adminPrivList
                        val p1Index = adminPrivList.indexOf(p1.player.path)
                        val p2Index = adminPrivList.indexOf(p2.player.path)
                        // indexOf gives -1 for a path that is not in the list, so unlisted players
                        // sort before listed ones. Example: indices 2 and 5 give -3, so p1 comes
                        // first; an unlisted player against index 0 gives -1.
                        p1Index - p2Index
                    }
                }
            }
            else -> {
                val requestKey: String = p1 as String
                val bundle: Bundle = p2 as Bundle
                when (requestKey) {
                    "gameModificationDialog" -> {
                        // Runs the waitlist action when the bundle asks for one and reports
                        // whether it ran. If divisionId is missing, the default -1234 is passed
                        // on.
                        val waitlistAction = {
                            if (bundle.getBoolean("waitlistAction", false)) {
                                val divisionId = bundle.getInt("divisionId", -1234)
                                owner.handleWaitlistAction(divisionId)
                                true
                            } else {
                                false
                            }
                        }

                        // When the waitlist action ran, the primary button is not re-enabled here;
                        // both other branches enable it again.
                        if (waitlistAction()) {
                            // already handled by the waitlist action
                        } else if (bundle.getBoolean("modified", false)) {
                            owner.binding!!.primaryButton.isEnabled = true
                            // cachedState is cleared before refresh(false) when the dialog reports
                            // a modification.
                            owner.cachedState = null
                            owner.refresh(false)
                        } else {
                            owner.binding!!.primaryButton.isEnabled = true
                        }
                    }
                    "pickGenderWaitlistDialog" -> {
                        if (bundle.getBoolean("picked", false)) {
                            val pickedMale = bundle.getBoolean(
                                    "isMale",
                                    false)
                            // isMale stays null unless "selected" is true. Example: picked=true
                            // and selected=false call joinWaitlist(pendingDivisionId, null).
                            val isMale: Boolean? = if (bundle.getBoolean(
                                            "selected", false)) pickedMale
                                    else null
                            owner.joinWaitlist(owner.pendingDivisionId, isMale)
                            // pendingDivisionId is reset to the same value used as the
                            // missing-divisionId default above, after it has been used.
                            owner.pendingDivisionId = -1234
                        } else {
                            owner.binding!!.primaryButton.isEnabled = true
                        }
                    }
                    "tConfigFragResult" -> {
                        // Missing keys fall back to a team entry size of 1, no admin-formed teams,
                        // and both pool play and bracket play turned on.
                        val teamEntrySize = bundle.getInt(
                                "teamEntrySize", 1)
                        val adminFormsTeams = bundle.getBoolean(
                                "adminFormsTeams", false)
                        val poolPlay = bundle.getBoolean(
                                "poolPlay", true)
                        val bracketPlay = bundle.getBoolean(
                                "bracketPlay", true)

                        // The StatusDialog is shown before the request starts, so the
                        // ErrorMessageHandler callbacks (kinds 14 and 15) can be given this same
                        // dialog.
                        val dialog = StatusDialog()
                        dialog.arguments = bundleOf("BV_OKTXT" to "OK")
                        dialog.show(owner.parentFragmentManager, "gd_ntcnfgcompleted")

                        val bodyMap = mapOf("gamePath" to owner.game.docPath,
                                "specifiedTeamEntrySize" to teamEntrySize,
                                "adminFormsTeams" to adminFormsTeams,
                                "poolPlay" to poolPlay,
                                "bracketPlay" to bracketPlay)
                        RequestSender.sendRequest("tournaments-turnOnTournamentMode", bodyMap,
                                errorMessage = "Unsuccessful enabling of tournament mode.",
                                onSuccess = ErrorMessageHandler(dialog, 14),
                                onFailure = ErrorMessageHandler(dialog, 15))
                    }
                    "AddDivisionDialogFragment" -> {
                        // The name "New Division" is used only when the bundle has no "nameVal"
                        // entry.
                        val name = bundle.getString(
                                "nameVal",
                                "New Division")
                        val dialog = StatusDialog()
                        dialog.arguments = bundleOf("BV_OKTXT" to "OK")
                        dialog.show(owner.parentFragmentManager, "gd_add_division")
                        RequestSender.sendRequest(
                                "tournaments-addDivision",
                                mapOf("gamePath" to owner.game.docPath,
                                        "newDivisionName" to name),
                                onSuccess = ErrorMessageHandler(dialog, 9),
                                onFailure = ErrorMessageHandler(dialog, 10)
                        )
                    }
                    "poolPlayConfig" -> {
                        // Only a successful result shows a message; any other result does nothing.
                        if (bundle.getBoolean("success", false)) {
                            MessageDialog.newInstance("Successfully configured recurring event.",
                                    "Recurring Event").show(
                                    owner.parentFragmentManager,
                                    "gd_recur_event_success")
                        }
                    }
                    "declineDialog" -> {
                        // popToRoot runs only when the activity is a MainActivity; otherwise the
                        // safe cast gives null and nothing happens.
                        if (bundle.getBoolean("declined", false)) {
                            (owner.activity as? MainActivity)?.popToRoot()
                        }
                    }
                    "generateEventLinkDialog" -> {
                        val shortlink = bundle.getString("shortlink")
                        // The shortlink is stored on the game before onShareLink and clearMenu
                        // run. A missing shortlink leaves everything unchanged.
                        if (shortlink != null) {
                            owner.game.dynamicLink = shortlink
                            owner.onShareLink()
                            owner.clearMenu()
                        }
                    }
                    "leaveGameDialog" -> {
                        // When "toInvitee" is true the fragment refreshes and stays open;
                        // otherwise it pops back to the root.
                        if (bundle.getBoolean("toInvitee", false)) {
                            owner.refresh(false)
                        } else {
                            (owner.activity as? MainActivity)?.popToRoot()
                        }
                    }
                    "signupteamdialog" -> {
                        // Shows the success message whatever the bundle holds.
                        MessageDialog.newInstance(
                                "Please find your team/s in the list of participating teams and invite their respective players.",
                                "Succesfully Registered!").show(
                                owner.parentFragmentManager, "gd_signup_success")
                    }
                }
                return Unit
            }
        }
    }
}
