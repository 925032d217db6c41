/*
 * Shows a team entry's member list and builds its action menu from the signed-in user's role and
 * the division's tournament status. onCreate reads the event, division id, team entry and title
 * from the arguments. onSaveInstanceState writes the current team entry back so that recreation
 * picks it up. Once loadData runs, results posted under "changeTeamsDialog" are forwarded to
 * changeTeamsListener.
 */
package app.tournament

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.fragments.FragmentResultBus
import app.model2.Event
import app.model2.TeamEntry
import app.model2.TournamentStatus

/**
 * DialogFragment for changing team entries (inviting, adding, swapping players).
 */
class TeamChangeDialogFragment : MemberListFragment() {
    lateinit var game: Event
    var matchId: Int? = null
    lateinit var teamEntry: TeamEntry
    var title2 = ""

    val changeTeamsListener = MultiActionLambda(this, 0)

    override fun clearMenu() {
        super.clearMenu()
        // A division in HISTORY status gets no team actions beyond the base menu.
        if (game.getDivisionTournamentStatus(matchId) == TournamentStatus.HISTORY) {
            return
        }
        val authUser = getFirebaseAuth().currentUser
        // Resolved only when someone is signed in and a user document path exists. Otherwise it is
        // null, which goes to game.isInvited as null and matches neither the captain nor any
        // manager.
        val currentUserId = if (authUser != null) {
            SignInHelpers.userDocPath?.let { FirestoreProvider.getFirestore().b(it).g() }
        } else {
            null
        }
        val isInvited = game.isInvited(currentUserId)
        // Inviting is open to invited users, the team captain and managers. Adding a member needs
        // an invited user and a status level below 6. Swapping needs an invited user and any
        // status other than NOT_STARTED.
        if (isInvited || currentUserId?.let {
                it == teamEntry.teamCaptain || teamEntry.managers.contains(it)
            } == true) {
            addToCurrentMenu("Invite Team Members", TeamEntryActions(this, 0))
        }
        if (isInvited && game.getDivisionTournamentStatus(matchId).level < 6) {
            addToCurrentMenu("Add Team Member", TeamEntryActions(this, 1))
        }
        if (isInvited && game.getDivisionTournamentStatus(matchId) != TournamentStatus.NOT_STARTED) {
            addToCurrentMenu("Swap Team Entry", TeamEntryActions(this, 2))
        }
    }

    override fun actionBarTitle(): String {
        return title2
    }

    override fun loadData() {
        FragmentResultBus.setFragmentResultListener(
            this,
            "changeTeamsDialog"
        ) { k, b -> changeTeamsListener(k, b) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // game and teamEntry use hard casts, so a missing BV_GAME or BV_TE throws.
        game = (arguments?.getParcelable<Parcelable?>("BV_GAME")) as Event
        val id: Int? = arguments?.getInt("BV_DID", -1)
        // -1 is the default for a missing BV_DID and becomes null; matchId is also null when there
        // are no arguments.
        matchId = if ((id != null) && (id == -1)) {
            null
        } else {
            id
        }
        teamEntry = (arguments?.getParcelable<Parcelable?>("BV_TE")) as TeamEntry
        title2 = (arguments?.getString("BV_TITLE", "")) ?: ""
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val arguments = getArguments()
        if (arguments != null) {
            val teamEntryParcelable: Parcelable? = teamEntry
            // Keeps the arguments in step with teamEntry so that onCreate reads the current entry
            // after recreation.
            arguments.putParcelable("BV_TE", teamEntryParcelable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tableView.setAdapter(InviteListAdapter(this, 4))
    }
}
