package app.tasks

import app.tournament.ConfirmDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.kg.torvevik.ui.UserSettingsActivity

/**
 * Ends the player-deleteAccount call sent from the settings' delete confirm dialog (kind 28): on
 * success the user is logged out (the dialog closes); on failure the dialog, when there is one,
 * shows the error.
 */
class ConversationTaskListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val dialog: ConfirmDialog?,
    private val activity: UserSettingsActivity,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            dialog?.showMessage(task.exception?.message ?: "Error while deleting the account.")
            return
        }
        activity.handleLogout(dialog)
    }
}
