/*
 * Handles two click actions on a TeamInviteFragment, chosen by mode. Mode 0 moves the player to
 * the selected team through the tournaments-changeToAnotherTeam request once several checks pass,
 * and passes the outcome to TeamChangeHandler modes 1 and 2. Any other mode closes the team
 * selector and reports the player's removal as a fragment result.
 */
package app.tournament

import android.view.View
import bundles.BundleUtils
import app.firebase.FirestoreProvider
import app.fragments.DordeVikUtils
import app.forms.getFirebaseAuth
import app.jalrivik.RequestSender
import app.fenvotro.MapUtils
import app.dispatch.SignInHelpers

class TeamChangeClickListener(private val fragment: TeamInviteFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val teamInviteFragment = fragment
                // A click while the dropdown is showing only calls toggleTeamSelector and sends
                // nothing.
                if (teamInviteFragment.teamDropdownLayout.visibility == View.VISIBLE) {
                    teamInviteFragment.toggleTeamSelector(false, false)
                } else if (teamInviteFragment.game.isStartedWithin(0)) {
                    teamInviteFragment.showError("Event has already started.")
                } else {
                    val userDocPath = SignInHelpers.userDocPath
                    // userInfo stays null when getFirebaseAuth().f or userDocPath is null, which
                    // stops the request with an account error.
                    val userInfo = if (getFirebaseAuth().f == null || userDocPath == null) {
                        null
                    } else {
                        FirestoreProvider.getFirestore().b(userDocPath)
                    }
                    if (userInfo == null) {
                        teamInviteFragment.showError("Unable to verify account.")
                    } else if (teamInviteFragment.selectedIndex <= 0) {
                        teamInviteFragment.showError("Must select team.")
                    } else {
                        teamInviteFragment.showLoading()
                        val dataMap: MutableMap<String, Any> = mutableMapOf(
                            "gamePath" to teamInviteFragment.game.docPath,
                            "playerPath" to userInfo.g(),
                            "teamId" to teamInviteFragment.selectedIndex,
                        )
                        val playerInfo2 = teamInviteFragment.player
                        val playerPath = playerInfo2?.path
                        // overridePlayerPath is added only when the fragment holds a player with a
                        // path.
                        if (playerPath != null) {
                            dataMap["overridePlayerPath"] = playerPath
                        }
                        val divisionId = teamInviteFragment.divisionId
                        if (divisionId != null) {
                            MapUtils.putValue(divisionId, dataMap, "divisionId")
                        }
                        RequestSender.sendRequest("tournaments-changeToAnotherTeam", dataMap, null, onSuccess = TeamChangeHandler(teamInviteFragment, 1), onFailure = TeamChangeHandler(teamInviteFragment, 2))
                    }
                }
            }

            else -> {
                val teamInviteFragment2 = fragment
                teamInviteFragment2.toggleTeamSelector(false, false)
                // The player's path, or an empty string when there is none, goes under
                // removePlayer in the changeTeamsDialog result.
                DordeVikUtils.setFragmentResult(
                    teamInviteFragment2, "changeTeamsDialog", BundleUtils.toBundle(Pair("removePlayer", teamInviteFragment2.player?.path ?: "")),
                )
            }
        }
    }
}
