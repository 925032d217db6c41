package app.tasks

import androidx.core.os.bundleOf
import app.fragments.FragmentResultBus
import app.tournament.LeaveGameDialogFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Ends the leaveGame call of LeaveGameDialogFragment (kind 1): on success the event screen hears
 * "leaveGameDialog" with the toInvitee flag that was sent and the dialog closes; on failure the
 * dialog shows the error.
 */
class TaskContinuation(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val dialog: LeaveGameDialogFragment,
    private val toInvitee: Boolean,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            dialog.showError(task.exception?.message ?: "Could not leave the event.")
            return
        }
        FragmentResultBus.sendResult(dialog, "leaveGameDialog", bundleOf("toInvitee" to toInvitee))
        dialog.dismiss()
    }
}
