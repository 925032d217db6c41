/*
 * Reports the outcome of a player-removal or admin-privilege task to the fragment. The two
 * branches differ only in their default error text. On failure it clears the busy state and shows
 * that text. A FAILED_PRECONDITION functions error with a non-null localized message shows that
 * message instead. On success it calls onActionSucceeded.
 */
package app.tournament

import com.google.firebase.functions.FirebaseFunctionsException.Code as PhoneAuthErrorCode
import com.google.firebase.functions.FirebaseFunctionsException as PhoneAuthException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Handles the result of removing a player (kind 0) or changing admin privileges (other kinds). */
class TaskResultHandler2(
    private val kind: Int,
    private val owner: AttendeeRemoveFragment,
) : Continuation<Any?, Any> {

    override fun then(task: Task<Any?>): Any {
        val b = owner
        if (kind == 0) {
            // Player removal result
            val error = task.exception
            // A cancelled task has no exception but is not successful, so checking both conditions
            // treats cancellation as a failure too.
            if (error != null || !task.isSuccessful) {
                // setBusy(false) is called here only on the failure path.
                b.setBusy(false)
                var errMsg = "Error while attempting to remove player."
                if (error is PhoneAuthException) {
                    val code = error.code
                    val msg = error.localizedMessage
                    // Any other error code, or a null message, keeps the generic text.
                    if (code == PhoneAuthErrorCode.FAILED_PRECONDITION && msg != null) {
                        errMsg = msg
                    }
                }
                b.showError(errMsg)
            } else {
                b.onActionSucceeded()
            }
        } else {
            // Admin privilege change result
            val error = task.exception
            if (error != null || !task.isSuccessful) {
                b.setBusy(false)
                var errMsg = "Error while modifying admin privileges."
                if (error is PhoneAuthException) {
                    val code = error.code
                    val msg = error.localizedMessage
                    if (code == PhoneAuthErrorCode.FAILED_PRECONDITION && msg != null) {
                        errMsg = msg
                    }
                }
                b.showError(errMsg)
            } else {
                b.onActionSucceeded()
            }
        }
        // The continuation's result is always Unit.
        return Unit
    }
}
