/*
 * Lets the user pick players and add them to an existing player list through a callable backend
 * function. It builds on the invite picker in players-only mode. The list path and current list
 * size come from the activity's intent in onCreate, and onViewCreated needs them because it caps
 * the selection at 100 minus that size. On submit, the selected player paths are sent to
 * "playerlists-addPlayersToList" together with the signed-in user's document path. A loading
 * dialog stays on screen until DispatchContinuation handles the outcome.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.auth.AuthSession
import app.jalrivik.PickerMode
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.model2.Game
import app.sync.DispatchContinuation

class AddPlayersFragment : InviteFriendsFragment() {
    lateinit var playerListPath: String
    var currentCount: Int = 0

    init {
        inviteMode = PickerMode.PLAYERS_ONLY
        game = Game()
    }

    override val title: String
        get() = "Add Players To List"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to an empty list path and a count of 0, which leaves the full
        // selection cap of 100.
        playerListPath = activity?.intent?.getStringExtra("BV_AP_LIST_PATH") ?: ""
        currentCount = activity?.intent?.getIntExtra("BV_AP_CURRENT_COUNT", 0) ?: 0
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The create button is relabelled "Done" and starts disabled.
        createMenuItem?.title = "Done"
        createMenuItem?.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invitePresenter?.defaultCountText = "Select players"
        invitePresenter?.updateCountLabel()
        // Reads currentCount, so onCreate must already have run. For example, a list that already
        // holds 97 players allows at most 3 more selections.
        invitePresenter?.maxInvites = 100 - currentCount
        invitePresenter?.alreadyInvitedText = "already\nadded"
        hintView.visibility = View.GONE
        val params = binding!!.swipeRefresh.layoutParams as ConstraintLayout.LayoutParams
        // Converts 12 dp to pixels for the list's top margin, replacing the room the hidden hint
        // used. At a density of 2.0 this gives 24 px.
        params.topMargin = (resources.displayMetrics.density * 12).toInt()
    }

    override fun submitGame() {
        // A missing presenter or an empty selection closes the screen without sending any request.
        val selected = invitePresenter?.collectSelectedPaths(false) ?: run {
            activity?.finish()
            return
        }
        if (selected.isEmpty()) {
            activity?.finish()
            return
        }

        val d = LoadingDialog()
        d.arguments = bundleOf("BV_OKTXT" to "OK")
        d.show(parentFragmentManager, "aptla_load")

        // A document reference exists only when there is a signed-in user and SignInHelpers holds
        // a document path. If either is missing, the dialog shows an error instead.
        val docRef = if (AuthSession.getInstance().currentUser != null && SignInHelpers.userDocPath != null) {
            FirestoreProvider.getFirestore().document(SignInHelpers.userDocPath!!)
        } else null

        if (docRef == null) {
            d.showError("Must be logged in.")
            // The dialog stays open with the error message and nothing is sent.
            return
        }

        io.ktor.utils.io.internal.p_2.B().getHttpsCallable("playerlists-addPlayersToList")
            .call(hashMapOf(
                "playerPath" to docRef.path,
                "listPath" to playerListPath,
                "playersToAdd" to selected
            ))
            .continueWith(DispatchContinuation(d, selected, this, 9))
    }
}
