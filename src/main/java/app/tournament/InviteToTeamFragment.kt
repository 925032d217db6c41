/*
 * Invite screen limited to players and lists. It reads an optional division id and team entry from
 * its arguments and picks the team from those or from the division entry holding the signed-in
 * user. It then points the invite presenter at that team and loads the team's invites document,
 * passing the result to a callback.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import app.jalrivik.PickerMode
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.handlers2.CallbackHandler
import app.model2.InviteStatus
import app.model2.TeamEntry

class InviteToTeamFragment : BaseFragment2() {

    var team: TeamEntry? = null
    var divisionId: Int? = null
    var tournament: InviteStatus? = null

    override fun getScreenTitle(): String = "Invite To Team"

    init {
        inviteMode = PickerMode.PLAYERS_AND_LISTS_ONLY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        divisionId =  arguments?.getInt("BV_DID", -1)
        // -1 is the default when BV_DID is absent, so it becomes null.
        if (divisionId == -1) divisionId = null
        team = arguments?.getParcelable("BV_TE")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        createMenuItem?.title = "Send"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a passed team, the division is searched with a value built from the user
        // document path, or with null when no one is signed in or no path is known.
        val t = team?:game.getDivision(divisionId)?.findEntryContainingMatch(
            if (getFirebaseAuth().currentUser == null ||
                SignInHelpers.userDocPath == null
            ) null else FirestoreProvider.getFirestore().b(
                SignInHelpers.userDocPath!!)?.g())
        if (t != null) invitePresenter?.teamId = t.teamId
        hintView.visibility = View.GONE

        // The same lookup is repeated; if no team is found, the invites load is skipped.
        val t1 = team?:game.getDivision(divisionId)?.findEntryContainingMatch(
            if (getFirebaseAuth().currentUser == null ||
                SignInHelpers.userDocPath == null
            ) null else FirestoreProvider.getFirestore().b(
                SignInHelpers.userDocPath!!)?.g())?:return
        FirestoreProvider.getFirestore().b(game.docPath + "/teaminvites/" + t1.teamId).
            e().continueWith(CallbackHandler(this, 8))
    }
}
