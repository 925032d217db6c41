/*
 * Handles a connection change made from a `ProfileFragment`. It finishes the change task and also
 * serves as the profile's pull-to-refresh listener. The loading state is cleared first. A failure
 * shows an error message; a success reloads the profile with false.
 */
package app.tournament

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as CancelListener
import com.google.firebase.functions.FirebaseFunctionsException.Code as PhoneAuthErrorCode
import com.google.firebase.functions.FirebaseFunctionsException as PhoneAuthException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ConnectionTaskHandler(private val owner : ProfileFragment) :
    Continuation<Any, Unit>, CancelListener {
    override fun then(task: Task<Any>): Unit {
        // Cleared before branching, so success and failure both stop the loading state.
        owner.setLoading(false)
        val e = task.exception
        // A canceled task counts as a failure too: it has no exception but is not successful.
        if (e != null || !task.isSuccessful) {
            val message: String
            if (e is PhoneAuthException) {
                val code = e.code
                val eMessage = e.localizedMessage
                // The server's own text is shown only for FAILED_PRECONDITION with a non-null
                // message; every other error gets the generic text.
                if (code != PhoneAuthErrorCode.FAILED_PRECONDITION || eMessage == null) {
                    message = "Error while modifying connection."
                } else {
                    message = eMessage
                }
            } else {
                message = "Error while modifying connection."
            }
            owner.showConnectionError(message)
        } else {
            owner.refreshProfile(false)
        }
    }

    /**
     * A pull to refresh (the profile's refresh view) reloads the profile, passing true where
     * success passes false.
     */
    override fun onRefresh() {
        owner.refreshProfile(true)
    }

}
