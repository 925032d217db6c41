package app.tournament

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Ends a removal sent from the attendees screen's confirm dialog (kind 1: removeInvite, kind 0:
 * leaveWaitlist): on success the dialog closes and the game is loaded again; on failure the
 * dialog shows the error.
 */
class RemovalCompletionContinuation(
    private val dialog: ConfirmDialog?,
    private val fragment: GameAttendeesFragment,
    private val kind: Int,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            val action = if (kind == 1) "removing the invite" else "removing the player from the waitlist"
            dialog?.showMessage(task.exception?.message ?: "Error while $action.")
            return
        }
        dialog?.dismissAllowingStateLoss()
        fragment.reloadGame()
    }
}
