/*
 * Runs one of three division-menu actions on a ParticipantsSeedingFragment, chosen by kind. Kind 0
 * marks the fragment busy, groups participants by gender, hides the save button and replaces the
 * menu with a single Done item handled by TournamentMenuListener with kind 0. Kind 1 opens a form
 * for a new team entry, and any other kind asks the server to auto-add teams. Kinds 1 and 2 stop
 * while the save button is visible and show a message dialog instead.
 */
package app.tournament

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.jalrivik.TournamentApi
import app.dialogs.MessageDialog
import app.model2.Gender

class DivisionMenuAction(private val fragment: ParticipantsSeedingFragment, private val kind: Int): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.busy = true
                // With a gender set, men are listed first, then women. Entries whose isMale is
                // null are kept after the women.
                if (null != fragment.gender) {
                    val entries = fragment.participants
                    // Filtering keeps the relative order inside each group, so [W1, M1, N, M2],
                    // where N's isMale is null, becomes [M1, M2, W1, N].
                    val menfirst = entries.filter { it.isMale == true }.toMutableList()
                    fragment.participants = menfirst
                    menfirst.addAll(entries.filter { it.isMale != true })
                }
                // The whole list is refreshed because the position of any row may have changed.
                fragment.getRecyclerView().adapter?.notifyDataSetChanged()
                fragment.getSaveButton().isGone = true
                fragment.menu?.clear()
                fragment.menu?.add("Done")?.apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    this.setOnMenuItemClickListener(TournamentMenuListener(fragment, 0))
                }
            }
            1 -> {
                if (fragment.getSaveButton().isVisible) {
                    val diag = MessageDialog.newMessageDialog("Cannot add team entry with unsaved changes.", "Add Team Error")
                    diag.show(fragment.parentFragmentManager, "tes_add_team_error")
                } else {
                    // The full AddTeamFragment is pushed only for a division with adminFormsTeams
                    // set; with no division, or with the flag off, a DefaultFragment dialog is
                    // shown instead.
                    val div = fragment.getDivision()
                    if (null != div && div.adminFormsTeams) {
                        val game = fragment.game
                        val did = fragment.divisionId
                        val fragj = AddTeamFragment()
                        fragj.arguments = bundleOf(
                            "BV_GAME" to game,
                            "BV_DID" to did
                        )
                        (fragment.activity as? NavigationActivity)?.pushFragment(fragj)
                    } else {
                        val game = fragment.game
                        val did = fragment.divisionId
                        val isTeams = fragment.isTeamsEnabled()
                        // Turns the fragment's gender into the form's fallback selection: null
                        // stays null, MENS gives true, and any other gender gives false.
                        val isMens = when (fragment.gender) {
                            null -> null
                            Gender.MENS -> true
                            else -> false
                        }
                        val dialogfrag = DefaultFragment()
                        // No existing team entry is passed and removal is turned off;
                        // BV_SHOW_GENDER_SLCTN follows whether teams are enabled.
                        dialogfrag.arguments = bundleOf(
                            "BV_GAME" to game,
                            "BV_TEAM_ENTRY" to null,
                            "BV_ALLOW_REMOVAL" to false,
                            "BV_SHOW_GENDER_SLCTN" to isTeams,
                            "BV_FLBCK_GENDER_SLCTN" to isMens,
                            "BV_DID" to did
                        )
                        dialogfrag.show(fragment.parentFragmentManager, "te_add_te")
                        // Only this dialog path sets the refresh flag; the AddTeamFragment path
                        // above does not set it.
                        fragment.refreshPending = true
                    }
                }
            }
            else /*2*/ -> {
                if (fragment.getSaveButton().isVisible) {
                    val diag = MessageDialog.newMessageDialog("Cannot auto-add teams with unsaved changes.", "Auto-Add Teams")
                    diag.show(fragment.parentFragmentManager, "tes_autoadd_team_error")
                } else {
                    fragment.setLayoutVisible(true)
                    // gamePath is always sent, but divisionId is added only when the fragment has
                    // one, so a null id leaves the key out rather than sending null.
                    val params = mutableMapOf<String, Any?>("gamePath" to fragment.game.docPath)
                    val did = fragment.divisionId
                    if (did != null) {
                        params["divisionId"] = did
                    }
                    // The last two arguments are ResultCallback2 objects bound to the same
                    // fragment with kinds 0 and 1.
                    TournamentApi.sendRequest("tournaments-autoAddTeams", params, null,
                        "Unsuccessful auto-add of team entries.",
                        ResultCallback2(fragment, 0), ResultCallback2(fragment,1))
                }
            }
        }
    }
}
