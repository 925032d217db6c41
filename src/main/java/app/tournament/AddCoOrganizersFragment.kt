/*
 * Lets the user pick players to make co-organizers of the current game and sends them to the
 * backend in one request. The picker allows players only, caps the choice at five, and shows
 * current admins as already chosen. submitGame takes only the new selections. If there are any, it
 * shows a message dialog and posts them with the game's path; if there are none, it closes the
 * activity.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import app.jalrivik.PickerMode
import app.jalrivik.sendRequest
import app.events.ui.ErrorMessageHandler

class AddCoOrganizersFragment : BaseFragment2() {

    init {
        inviteMode = PickerMode.PLAYERS_ONLY
    }

    override fun getStepTitle() = "Add Co-Organizer/s"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invitePresenter?.apply {
            defaultCountText = "Select who to make co-organizer"
            updateCountLabel()
        }
        invitePresenter?.maxInvites = 5
        // Current admins are passed in as already invited, so they carry the alreadyInvitedText
        // label instead of being offered again.
        invitePresenter?.setInvitedPlayers(game.adminPrivList)
        invitePresenter?.alreadyInvitedText = "already\norganizer"
        invitePresenter?.firestoreEnabled = false
        listView.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        createMenuItem?.title = "Add"
    }

    override fun submitGame() {
        // all = false asks only for the new selection. A null presenter counts as an empty
        // selection, which closes the screen.
        val newOrgs = invitePresenter?.collectSelectedPaths(all = false) ?: emptyList()
        if (newOrgs.isNotEmpty()) {
            val z2 = MessageDialogFragment().apply {
                arguments = bundleOf(
                    "BV_OKTXT" to "OK"
                )
            }

            // The dialog is shown before the request starts so that the success and error handlers
            // can act on it.
            z2.show(parentFragmentManager, "apskip_load")


            val data = mapOf(
                "gamePath" to game.docPath,
                "newCoOrganizers" to newOrgs
            )
            sendRequest("eventmgmt-addCoOrganizers", data, errorMsg = "Error while adding co-organizers.",
                onSuccess = { _: Any? ->
                    CallbackLambda(0, z2, this).invoke(null)
                }, onError = ErrorMessageHandler(z2, 1))
        } else {
            activity?.finish()
        }
    }
}
