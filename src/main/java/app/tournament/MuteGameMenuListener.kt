/*
 * Mutes or unmutes the current game for the signed-in player from a menu item. A message dialog is
 * shown at once. Without both a signed-in user and a player path it only says to log in. Otherwise
 * it sends the game path, the player document path and the mute flag to the muteUnmuteGame
 * callable, and hands the dialog, flag, fragment and document to MuteResultContinuation for the
 * outcome.
 */
package app.tournament

import android.view.MenuItem
import androidx.core.os.bundleOf
import auth.AuthManager
import continuations.MuteResultContinuation
import io.ktor.utils.io.internal.p_2
import app.dispatch.SignInHelpers as PlayerSession
import app.firebase.FirestoreProvider

class MuteGameMenuListener(
    val fragment: EventDetailsFragment,
    val unmute: Boolean
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The listener is built for one direction, so unmute true sends mute false.
        val mute = !unmute
        val mdFrag = MessageDialogFragment()
        mdFrag.arguments = bundleOf("BV_OKTXT" to "OK")
        // Both conditions must hold; the !! below depends on the playerPath check made here.
        val userDocRef = if (AuthManager.getInstance().currentUser != null && PlayerSession.playerPath != null) {
            val firestore = FirestoreProvider.getFirestore()
            val playerPath = PlayerSession.playerPath!!
            firestore.b(playerPath)
        } else {
            null
        }
        if (userDocRef == null) {
            mdFrag.showMessage("Must be logged in.")
            mdFrag.show(fragment.parentFragmentManager, "gd_mute")
        } else {
            mdFrag.show(fragment.parentFragmentManager, "gd_mute")
            val functions = p_2.B()
            val data = hashMapOf(
                "gamePath" to fragment.game.docPath,
                "playerPath" to userDocRef.path,
                "mute" to mute,
            )
            functions.getHttpsCallable("muteUnmuteGame").call(data)
                .continueWith(MuteResultContinuation(mdFrag, mute, fragment, userDocRef))
        }
        return true
    }
}
