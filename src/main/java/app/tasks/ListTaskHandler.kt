package app.tasks

import app.tournament.ConfirmDialog
import app.tournament.MyPlayerListsFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Ends the playerlists-deleteList call of the list at [listPath]: on success the confirm dialog
 * closes and the lists are fetched again; on failure the dialog shows the error.
 */
class ListTaskHandler(
    private val dialog: ConfirmDialog?,
    private val fragment: MyPlayerListsFragment,
    val listPath: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Continuation<HttpsCallableResult, Unit> {
    override fun then(task: Task<HttpsCallableResult>) {
        if (!task.isSuccessful) {
            dialog?.showMessage(task.exception?.message ?: "Error while deleting the list.")
            return
        }
        dialog?.dismissAllowingStateLoss()
        fragment.fetchLists()
    }
}
