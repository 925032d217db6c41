package app.listeners

import app.tournament.ConfirmDialog
import app.tournament.ConversationFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.kg.torvevik.MainActivity

/**
 * Ends the conversations-leaveConversation call sent from a conversation's confirm dialog (kind
 * 17): on success the dialog closes and the conversation screen is popped off its tab; on failure
 * the dialog shows the error.
 */
class ConversationTaskListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val dialog: ConfirmDialog,
    private val fragment: ConversationFragment,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            dialog.showMessage(task.exception?.message ?: "Error while leaving the conversation.")
            return
        }
        dialog.dismissAllowingStateLoss()
        (fragment.activity as? MainActivity)?.popBackTo(fragment)
    }
}
