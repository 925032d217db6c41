package app.listeners

import android.view.View
import app.tournament.ConfirmDialog
import app.tournament.ConnectionsFragment
import app.tournament.ConversationFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.kg.torvevik.MainActivity

/**
 * Ends a callable started from a list or a dialog; kind picks the branch and the types of target
 * and extra.
 * - 16: connections-addRemoveConnection from the connections list (ConnectionsFragment, the player
 *   connected): the loading overlay goes away, and on success the list reloads with the new
 *   connection.
 * - otherwise (17): conversations-leaveConversation from a conversation's confirm dialog
 *   (ConfirmDialog, ConversationFragment): on success the dialog closes and the conversation
 *   screen is popped off its tab; on failure the dialog shows the error.
 */
class ConversationTaskListener(
    private val kind: Int,
    private val target: Any,
    @Suppress("unused") private val extra: Any,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        when (kind) {
            16 -> {
                val fragment = target as ConnectionsFragment
                val binding = fragment.binding ?: return
                binding.emptyView.visibility = View.GONE
                binding.progressView.visibility = View.GONE
                if (task.isSuccessful) fragment.refresh()
            }
            else -> {
                val dialog = target as ConfirmDialog
                val fragment = extra as ConversationFragment
                if (!task.isSuccessful) {
                    dialog.showMessage(task.exception?.message ?: "Error while leaving the conversation.")
                    return
                }
                dialog.dismissAllowingStateLoss()
                (fragment.activity as? MainActivity)?.popBackTo(fragment)
            }
        }
    }
}
