/*
 * Delivers a failed task's exception to one of many receivers, with `kind` choosing the branch and
 * `target` cast to the type that branch expects. A mismatched `target` and `kind` pair therefore
 * throws ClassCastException only when the failure arrives. Most auth-flow kinds wrap the exception
 * in `FlowResult.failure` and hand it to `setResult`. The other kinds complete a
 * `TaskCompletionSource`, drain waiting player callbacks, reset UI state on a fragment or
 * activity, or show an error message.
 */
package app.callbacks2

import app.authdata.FlowResult
import app.authflow.AuthFlowHandler
import app.authflow.ProviderHandler
import app.dialogs.AuthDetailException
import app.dialogs.AuthTaskContinuation
import app.jalrivik.PlayerRepository
import app.checkout.ActionHandlerLambda
import app.emailflow.EmailFlowHandler
import app.holder.HolderCodes
import app.listeners.AuthHandler
import app.phoneflow.PhoneFlowHandler
import app.tournament.CompleteRegistrationFragment
import app.tournament.ConnectionSettingsFragment
import app.tournament.ConnectionsFragment
import app.tournament.FailureListener
import app.tournament.GameAttendeesFragment
import app.tournament.GameLoader
import com.firebase.ui.auth.KickoffActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.LocationPickerActivity
import java.util.ArrayList

/**
 * Note the argument order `(target, kind)`. Kinds 0 to 17 have their own branches, and any other
 * value, negative ones included, falls into the final branch.
 */
class FailureDispatcher(
    val target: Any?,
    val kind: Int,
) : OnFailureListener {

    /**
     * Only kinds 9 and 14 accept a null `target`, and in that case they do nothing. Every other
     * branch casts to a non-null type and throws on null.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                val host = target as KickoffActivity
                // The error is built from code 2 with its message from `HolderCodes` and carries
                // `e`. The activity then finishes with result code 0 and the resulting error
                // intent.
                val errorKind = BaseViewHolder(2, HolderCodes.messageFor(2), e)
                val idpResponse = IdpResponse.getErrorIntent(errorKind)
                host.finish(0, idpResponse)
            }
            1 -> {
                val host = target as app.listeners.FlowHandler
                val flowResult = FlowResult.failure(e)
                host.setResult(flowResult)
            }
            2 -> {
                val host = target as app.listeners.SignInFlowHandler
                val flowResult = FlowResult.failure(e)
                host.setResult(flowResult)
            }
            3 -> {
                val host = target as AuthHandler
                val flowResult = FlowResult.failure(e)
                host.setResult(flowResult)
            }
            // Makes the task owned by that source fail with this same exception.
            4 -> {
                (target as TaskCompletionSource<*>).setException(e)
            }
            5 -> {
                val host = target as AuthFlowHandler
                val flowResult = FlowResult.failure(e)
                host.setResult(flowResult)
            }
            6 -> {
                val host = target as ProviderHandler
                val flowResult = FlowResult.failure(e)
                host.setResult(flowResult)
            }
            7 -> {
                val host = target as EmailFlowHandler
                val flowResult = FlowResult.failure(e)
                host.setResult(flowResult)
            }
            8 -> {
                val host = target as PhoneFlowHandler
                // An `AuthDetailException` is not reported as a failed result. Its updated
                // credential goes to `handleCredential`, and every other exception becomes a
                // failure result.
                if (e is AuthDetailException) {
                    val err = e.updatedCredential
                    host.handleCredential(err)
                } else {
                    val flowResult = FlowResult.failure(e)
                    host.setResult(flowResult)
                }
            }
            9 -> {
                val host = target as FailureListener?
                if (host != null) {
                    host.onFailure(e)
                }
            }
            // The exception itself is ignored, and a fixed dialog tagged "ma_error" is shown on
            // the activity's support fragment manager.
            10 -> {
                val host = target as MainActivity
                val dialogFragment = AuthTaskContinuation.newMessageDialog(
                    "An issue occurred during setup. Please restart the app or email support@help.example for support.",
                    "Setup Error"
                )
                dialogFragment.show(host.supportFragmentManager, "ma_error")
            }
            11 -> {
                val playerPath = target as String
                // `target` is the key. Removing the entry before invoking means each waiting
                // callback runs once, with null as its value. A missing key gives an empty list,
                // so nothing is invoked. Each element must be a one-argument function, or the cast
                // fails.
                val pending = PlayerRepository.pendingCallbacks.remove(playerPath) as List<*>?
                val list = pending ?: ArrayList<Any?>()
                list.forEach {
                    @Suppress("UNCHECKED_CAST")
                    (it as (Any?) -> Unit).invoke(null)
                }
            }
            12 -> {
                // Loading is cleared and the empty state shown before the adapter is notified, so
                // the redraw reflects both.
                val fragment = target as ConnectionsFragment
                fragment.loading = false
                fragment.setEmptyVisible(true)
                fragment.notifyAdapter()
            }
            13 -> {
                // Progress is hidden and the loading flag cleared before the attendee list and
                // views are refreshed.
                val fragment = target as GameAttendeesFragment
                fragment.hideProgress()
                fragment.loading = false
                fragment.updateAttendees()
                fragment.refreshViews()
            }
            14 -> {
                // A null lambda means the failure is dropped. Otherwise it receives "n/a" and a
                // fixed message, and `e` is not passed on.
                val function = target as ActionHandlerLambda?
                if (function != null) {
                    val errorMsg = "Failed to create link."
                    function.invoke("n/a", errorMsg)
                }
            }
            15 -> {
                // Results are emptied and the searching flag cleared before `showResults`, so the
                // screen shows no stale entries.
                val activity = target as LocationPickerActivity
                activity.results = emptyList()
                activity.isSearching = false
                activity.showResults()
            }
            16 -> {
                val loader = target as GameLoader
                // The flag must be set before `checkComplete`, which then sees this loader as
                // failed.
                loader.hasFailed = true
                loader.checkComplete()
            }
            17 -> {
                val fragment = target as CompleteRegistrationFragment
                fragment.setLoading(false)
                // `localizedMessage` may be null, in which case the string template inserts the
                // text "null".
                val errorMessage = "Error occurred while saving info. ${e.localizedMessage}"
                fragment.showError(errorMessage)
            }
            else -> {
                // Reached by any kind without its own branch, not only 18.
                val fragment = target as ConnectionSettingsFragment
                fragment.showError("Unable to load mute/block settings.")
            }
        }
    }
}
