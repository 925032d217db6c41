/*
 * Handles both buttons of the team swap dialog, chosen by kind. Kind 0 checks the selection and
 * sends the swap request, with TeamSwapCallback kinds 0 and 1 as its callbacks. Any other kind
 * posts a swapTeamEntriesDialog result with regen set to true and then closes the dialog.
 */
package app.tournament

import android.view.View
import androidx.core.os.bundleOf
import app.jalrivik.TournamentApi
import app.fenvotro.MapUtils as MapUtil
import app.fragments.FragmentResultBus

class SwapTeamClickListener(val fragment: TeamSelectFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // While the error cover is visible, a click only dismisses.
                if (fragment.errorMsgCoverView.visibility == View.VISIBLE) {
                    fragment.dismiss()
                } else {
                    // The checks run in order, so a started tournament is reported before a
                    // missing team. A selectedTeamId of 0 or below counts as no selection.
                    if (fragment.game.isStartedWithin(0)) {
                        fragment.showError("Tournament play has already started.")
                    } else if (fragment.selectedTeamId <= 0) {
                        fragment.showError("Must select team.")
                    } else {
                        fragment.showLoading()
                        val map = mutableMapOf<String, Any?>("gamePath" to fragment.game.docPath, "newTeamEntryId" to fragment.newTeamEntry.teamId, "replaceeTeamEntryId" to fragment.selectedTeamId)
                        // Only divisionId is added here; no bracketPlayId is sent, unlike the
                        // match requests.
                        fragment.divisionId?.let { MapUtil.putOptional(it, map, "divisionId") }
                        TournamentApi.sendRequest("tournaments-swapTeamEntries", map, null, null, TeamSwapCallback(fragment, 0), TeamSwapCallback(fragment, 1))
                    }
                }
            }
            else -> {
                FragmentResultBus.setFragmentResult(fragment, "swapTeamEntriesDialog", bundleOf("regen" to true))
                fragment.dismiss()
            }
        }
    }
}
