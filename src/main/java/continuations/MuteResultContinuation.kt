package continuations

import app.tournament.EventDetailsFragment
import app.tournament.MessageDialogFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.functions.HttpsCallableResult

/**
 * Ends the muteUnmuteGame call started from the game's menu: on success the player's path joins
 * (mute) or leaves (unmute) the game's mutePlayerPaths, the menu is rebuilt to offer the other
 * choice and the open dialog tells the result; on failure the dialog shows the error.
 */
class MuteResultContinuation(
    private val dialog: MessageDialogFragment,
    private val mute: Boolean,
    private val fragment: EventDetailsFragment,
    private val playerDoc: DocumentReference,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            dialog.showError(task.exception?.message ?: "Unable to update mute setting.")
            return
        }
        val path = playerDoc.path
        val paths = fragment.game.mutePlayerPaths.filter { it != path }
        fragment.game.mutePlayerPaths = if (mute) paths + path else paths
        fragment.activity?.invalidateOptionsMenu()
        dialog.showMessage(if (mute) "Game muted." else "Game unmuted.")
    }
}
