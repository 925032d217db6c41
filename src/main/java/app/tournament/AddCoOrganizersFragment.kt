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
        pickerMode = PickerMode.PLAYERS_ONLY
    }

    override fun getTitle() = "Add Co-Organizer/s"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inviteAdapter?.apply {
            defaultCountText = "Select who to make co-organizer"
            updateCountText()
        }
        // At most 5 players can be selected. Current organizers are shown with the "already
        // organizer" label.
        inviteAdapter?.maxInvites = 5
        inviteAdapter?.invitedPlayers = game.adminPrivList
        inviteAdapter?.alreadyInvitedText = "already\norganizer"
        inviteAdapter?.firestoreEnabled = false
        listView.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuItem?.title = "Add"
    }

    override fun submitGame() {
        // An empty selection closes the activity without sending any request.
        val newOrgs = inviteAdapter?.collectSelectedPaths(addPlayerMap = false) ?: emptyList()
        if (newOrgs.isNotEmpty()) {
            val z2 = MessageDialogFragment().apply {
                arguments = bundleOf(
                    "BV_OKTXT" to "OK"
                )
            }

            // The dialog is shown before the request is sent. It is dismissed on success and
            // handed to the error handler on failure.
            z2.show(parentFragmentManager, "apskip_load")


            val data = mapOf(
                "gamePath" to game.docPath,
                "newCoOrganizers" to newOrgs
            )
            sendRequest("eventmgmt-addCoOrganizers", data, errorMsg = "Error while adding co-organizers.",
                onSuccess = { _: Any? ->
                    z2.dismissAllowingStateLoss()
                }, onError = ErrorMessageHandler(z2))
        } else {
            activity?.finish()
        }
    }
}
