/*
 * Reuses the invite picker so the user can choose the coaches of a lesson. Only players can be
 * picked, at most 15 of them, and the lesson's current coaches start out marked. On submit, the
 * selected paths are sent in the eventmgmt-addCoaches request together with the game path. If
 * nothing is selected, the activity finishes at once and no request is sent.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import app.jalrivik.PickerMode
import app.jalrivik.RequestSender
import bundles.BundleUtils

class AddCoachFragment: InviteFriendsFragment()
{
    init
    {
        inviteMode = PickerMode.PLAYERS_ONLY
    }

    override fun getStepTitle(): String
    {
        return "Add Coach/es"
    }

    override fun submitGame()
    {
        val selectedPlayers = invitePresenter?.collectSelectedPaths(false)
        // A null presenter counts the same as an empty selection, so both skip the request.
        if(!selectedPlayers.isNullOrEmpty())
        {
            val loadingDialog = MessageDialogFragment()
            loadingDialog.arguments = BundleUtils.createArgs("BV_OKTXT" to "OK")
            loadingDialog.show(parentFragmentManager, "apskip_load")
            val data = mapOf("gamePath" to game.docPath, "newCoaches" to selectedPlayers)
            // The activity finishes only on success; on failure the dialog is dismissed and the
            // screen stays open for another try.
            RequestSender.sendRequest("eventmgmt-addCoaches", data, onSuccess = { _ ->
                loadingDialog.dismiss()
                activity?.finish()
            }, onFailure = { loadingDialog.dismiss() })
        }
        else
        {
            activity?.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        createMenuItem?.title = "Add"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        invitePresenter?.let{
            it.defaultCountText = "Select who is coaching this lesson"
            it.updateCountLabel()
        }
        invitePresenter?.maxInvites = 15
        // The lesson's existing coaches are marked as already invited, and each of them is shown
        // with the already coaching text.
        invitePresenter?.setInvitedPlayers(game.lessonCoaches)
        invitePresenter?.apply{
            alreadyInvitedText = "already\ncoaching"
            firestoreEnabled = false
        }
        hintView.visibility = View.GONE
    }
}
