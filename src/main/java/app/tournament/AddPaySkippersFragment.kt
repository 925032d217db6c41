/*
 * Lets the user choose players who may skip a game's entry fee, reusing the invite picker, and
 * sends that choice as a "payments-addPaySkippers" request. onViewCreated sets up the presenter: a
 * prompt label, a cap of 15, the game's current paySkippers preselected and the options view
 * hidden. The options menu renames the create item to "Save". submitGame reads the selection. It
 * closes the activity when the selection is empty; otherwise it shows a message dialog and sends
 * the game path with the selected player paths, passing that dialog to both result handlers.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import app.jalrivik.PickerMode
import app.jalrivik.RequestSender
import app.events.ui.ErrorMessageHandler
import app.handlers.DispatchLambda

class AddPaySkippersFragment : InviteFriendsFragment() {

    init {
        // Set at construction, so the players-only mode is in place before any lifecycle callback
        // of the base picker runs.
        inviteMode = PickerMode.PLAYERS_ONLY
    }

    override fun getStepTitle(): String = "Mark As Paid"

    public override fun submitGame() {
        val collected = invitePresenter?.collectSelectedPaths(false)
        // A missing presenter yields null, which is handled like an empty selection: the activity
        // finishes and no request is sent.
        if (collected.isNullOrEmpty()) {
            val activity = getActivity()
            if (activity != null) {
                activity.finish()
            }
            return
        }
        val msg = MessageDialogFragment()
        msg.setArguments(F8.f_2.e0(*arrayOf(Pair("BV_OKTXT", "OK"))))
        msg.show(getParentFragmentManager(), "apskip_load")
        val gamePath = game.docPath
        RequestSender.sendRequest(
            "payments-addPaySkippers",
            mapOf(
                *arrayOf(
                    Pair("gamePath", gamePath),
                    Pair("newPlayerPathsToAdd", collected)
                )
            ),
            onSuccess = DispatchLambda(msg, collected, this, 8),
            onFailure = ErrorMessageHandler(msg, 3)
        )
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = createMenuItem
        if (item != null) {
            item.setTitle("Save")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val picker = invitePresenter
        if (picker != null) {
            picker.defaultCountText = "Select who can skip entry fee"
            picker.updateCountLabel()
        }
        val picker2 = invitePresenter
        if (picker2 != null) {
            picker2.maxInvites = 15
        }
        if (picker2 != null) {
            picker2.setInvitedPlayers(game.paySkippers)
        }
        val picker3 = invitePresenter
        if (picker3 != null) {
            picker3.alreadyInvitedText = "already\nadded"
        }
        getOptionsView().setVisibility(View.GONE)
    }
}
