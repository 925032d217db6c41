package tasks

import androidx.core.os.bundleOf
import app.fragments.DordeVikUtils
import app.tournament.EditPlayerListDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Ends the playerlists-addOrEditList call of the list name dialog (kind 15): on success the dialog
 * reports the name under "addEditMyListDialog" (nameVal), so the lists are fetched again, and
 * closes; on failure it shows the error.
 */
class ConversationTaskListener(
    private val listName: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val dialog: EditPlayerListDialog,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            dialog.showError(task.exception?.message ?: "Error while saving the list.")
            return
        }
        DordeVikUtils.setFragmentResult(dialog, "addEditMyListDialog", bundleOf("nameVal" to listName))
        dialog.dismiss()
    }
}
