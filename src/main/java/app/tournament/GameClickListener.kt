/*
 * Handles a click on the game edit screen. In mode 0, if the error cover is showing, the click
 * dismisses the fragment. Otherwise it shows loading and stores a new DynamicLinkCreator, built
 * from the game and the primary switch state, in shareLinkState. It then either saves the game's
 * existing dynamic link or creates a new one, and both paths use the same ActionHandlerLambda
 * callback. A new link is only requested once a signed-in user and a user doc path are present.
 * Any other mode just dismisses.
 */
package app.tournament

import android.view.View
import android.widget.Switch
import app.checkout.ActionHandlerLambda
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth

/**
 * Mode 0 toggles sharing. Every other mode only calls dismiss().
 */
class GameClickListener(
    private val owner: GameEditFragment2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = owner
                // A visible error cover means the click calls dismiss() instead of building
                // a link.
                if (fragment.errorMsgCoverView.visibility == View.VISIBLE) {
                    fragment.dismiss()
                } else {
                    fragment.showLoading()
                    val callback = ActionHandlerLambda(fragment, 23)
                    val game = fragment.game
                    var userDoc: Any? = null
                    val binding = fragment.binding!!
                    // The switch state is read once here and passed by value, so toggling the
                    // switch later does not change this link creator.
                    val checked = (binding.primaryView as Switch).isChecked
                    // shareLinkState is replaced on every click before any branch runs, so the !!
                    // reads below see this new instance.
                    fragment.shareLinkState = DynamicLinkCreator(game, checked)
                    // In edit mode, an existing link is saved again without the account check. An
                    // edit-mode game with no link goes through the same check as a new game.
                    if (fragment.editMode) {
                        if (game.hasDynamicLink()) {
                            val link = fragment.shareLinkState!!
                            val game2 = game
                            link.saveDynamicLink(game2.dynamicLink!!, callback)
                        } else {
                            // userDoc stays null unless a user is signed in and
                            // SignInHelpers.userDocPath is set. Only then does it take what
                            // firestore.b returns for that path.
                            if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                                val firestore = FirestoreProvider.getFirestore()
                                val docPath = SignInHelpers.userDocPath!!
                                userDoc = firestore.b(docPath)
                            }
                            // A null userDoc (no user, no path, or a null return) ends with an
                            // error, and no link is created.
                            if (userDoc == null) {
                                fragment.showError("Unable to verify account.")
                            } else {
                                val link = fragment.shareLinkState!!
                                link.createLink(callback)
                            }
                        }
                    } else {
                        if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                            val firestore = FirestoreProvider.getFirestore()
                            val docPath = SignInHelpers.userDocPath!!
                            userDoc = firestore.b(docPath)
                        }
                        if (userDoc == null) {
                            fragment.showError("Unable to verify account.")
                        } else {
                            val link = fragment.shareLinkState!!
                            link.createLink(callback)
                        }
                    }
                }
            }

            else -> owner.dismiss()
        }
    }
}
