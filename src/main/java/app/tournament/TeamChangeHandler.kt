/*
 * Callback chosen by kind for the team-change dialog: kind 0 tests whether a TeamEntry contains
 * the current player, and kind 1 dismisses and posts a success result. Kind 2 shows an error, and
 * other kinds rebuild the dropdown.
 */
package app.tournament

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.model2.TeamEntry

class TeamChangeHandler(
    private val owner: TeamInviteFragment,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Throws if player is null. The other branches return Unit.
        0 -> (p1 as TeamEntry).players.contains(owner.player!!.id)
        1 -> {
            owner.dismiss()
            owner.setFragmentResult("changeTeamsDialog", bundleOf("success" to true))
        }
        2 -> {
            val error = p1 as String?
            owner.hideLoading()
            owner.showError(error ?: "Error while attempting to change teams.")
        }
        else -> {
            owner.setupTeamDropdown()
            owner.hideLoading()
        }
    }
}
