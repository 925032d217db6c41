/*
 * Handles a click on one player's action control in the attendee list, choosing what to do from
 * the `action` code given at construction. Code 0 shows a loading dialog and sends an
 * admin-removal request for this game and player, with both error handlers tied to that dialog.
 * Code 1 opens the override screen with the game and player. Code 2 and every other code store the
 * player on the fragment and show a yes/no message dialog. That dialog replaces whatever dialog
 * the fragment was tracking in `dialogFragment`.
 */
package app.tournament

import android.view.View
import app.jalrivik.RequestSender
import bundles.BundleUtils
import app.events.ui.ErrorMessageHandler
import app.model2.DialogFactory
import app.model2.PlayerProfile

/**
 * `action` selects the branch: 0, 1 and 2 each have their own case, and every other value,
 * including negatives, falls to invite removal.
 */
class ActionClickHandler(private val fragment: GameAttendeesFragment, private val player : PlayerProfile, private val action : Int)  : Function1<View, Unit> {
    override fun invoke(v: View) {
        when {
            action == 0 -> {
                val loading = LoadingDialog()
                loading.arguments = BundleUtils.bundleOf(
                    "BV_OKTXT" to "OK"
                )
                // The dialog is shown before the request is sent, and the same instance is passed
                // to both `ErrorMessageHandler`s, so whatever they do applies to this visible
                // dialog.
                loading.show(fragment.parentFragmentManager, "ep_raac")
                RequestSender.sendRequest(
                    "eventmgmt-removeAdminFromCoaching",
                    mapOf(
                        "gamePath" to fragment.game.docPath,
                        "adminPath" to player.path
                    ),
                    null, null, ErrorMessageHandler(loading, 6),
                    ErrorMessageHandler(loading, 7)
                )
            }
            action == 1 -> {
                val frag = OverridePlayerFragment()
                frag.arguments = BundleUtils.bundleOf(
                    "BV_GAME" to fragment.game,
                    "BV_PLYR" to player
                )
                frag.show(
                    fragment.parentFragmentManager,
                    "waitlister_join"
                )
            }
            action == 2 -> {
                // remove from waitlist
                fragment.dialogFragment?.dismiss()
                // Waitlist removal stores its target in `savedPlayerInfo`, while invite removal
                // below uses the separate `playerInfo` field.
                fragment.savedPlayerInfo = player
                val dialog = DialogFactory.newMessageDialog(
                    "Remove @" + player.username + " from waitlist?",
                    "Yes"
                )
                dialog.show(
                    fragment.parentFragmentManager,
                    "game_remove_waitlist"
                )
                fragment.dialogFragment = dialog
            }
            else -> {
                // remove from invite
                if (!fragment.game.isEnded()) {
                    fragment.dialogFragment?.dismiss()
                    fragment.playerInfo = player
                    val dialog = DialogFactory.newMessageDialog(
                        "Remove invite for @" + player.username + "?",
                        "Yes"
                    )
                    dialog.show(fragment.parentFragmentManager, "game_remove_invite")
                    fragment.dialogFragment = dialog
                }
            }
        }
    }
}
