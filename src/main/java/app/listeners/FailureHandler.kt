/*
 * Turns a Play services Task failure into a reaction on a waiting object: the kind chosen at
 * construction picks the branch, and target and arg are cast to the types that branch needs. Kinds
 * 0 to 2 deliver a failure result, clean up a stored credential or release waiting callbacks; any
 * other kind schedules a delayed task on MainActivity.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import app.auth.CredentialsClient
import app.callbacks2.ExceptionInfo
import app.dialogs.AuthDetailException
import app.dialogs.AuthException
import app.dialogs.CredentialException
import app.dialogs.SignInRequiredException
import com.google.firebase.auth.FirebaseUser as UserProfile
import app.errors.ErrorCodeMapper
import app.results.FlowResult
import app.results.RetryResult
import runnables.DelayedRunnable
import app.session.AppSession
import app.support.MediaHolder
import app.ui.util.ComposeUtils
import app.util.ServiceAdapter
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.kg.torvevik.MainActivity

/**
 * arg carries per-kind extra data: an AppSession, a Credential, a player path or a FirebaseUser.
 */
class FailureHandler(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val arg: Any?) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                val handler = target as ResultHandler
                if (e is AuthException) {
                    // 37 stays as the code when ErrorCodeMapper rejects the error code.
                    var statusCode = 37
                    try {
                        statusCode = ErrorCodeMapper.toErrorCode(e.errorCode)
                    } catch (ex: IllegalArgumentException) {
                        // unmapped error codes keep the default
                    }
                    // Checked before the status code, so a detail exception never becomes a retry;
                    // it carries the session's provider id, the updated credential and the email.
                    if (e is AuthDetailException) {
                        handler.deliver(FlowResult.forFailure(ExceptionInfo((arg as AppSession).providerId(), e.updatedCredential, e.email)))
                    } else if (statusCode == 36) {
                        // Mapped code 36 is delivered as a RetryResult instead of the exception.
                        handler.deliver(FlowResult.forFailure(RetryResult(0)))
                    } else {
                        handler.deliver(FlowResult.forFailure(e))
                    }
                } else {
                    handler.deliver(FlowResult.forFailure(e))
                }
            }
            1 -> {
                val bracketPlay = target as BracketPlay
                // A credential that cannot be used is deleted through the Credentials API; the
                // flow then continues without a credential in every case.
                if (e is CredentialException || e is SignInRequiredException) {
                    // remove the stored credential that could not be used
                    val m = ComposeUtils.createGoogleApiClient(bracketPlay.appContext())
                    val pendingResult = CredentialsClient.credentialsApi.delete(m.asGoogleApiClient(), arg as Credential)
                    val adapter = ServiceAdapter()
                    val task = TaskCompletionSource<Any?>()
                    pendingResult.addStatusListener(C_2(pendingResult, task, adapter))
                    task.task
                }
                bracketPlay.continueWithoutCredential()
            }
            2 -> {
                val holder = target as MediaHolder
                val playerPath = arg as String
                val parameters = holder.parameters
                // Removes the callbacks waiting on this player path and invokes each with null; if
                // none are registered, nothing runs.
                val callbacks = (parameters as java.util.LinkedHashMap<*, *>).remove(playerPath) as List<*>?
                for (callback in callbacks ?: ArrayList<Any?>()) {
                    (callback as (Any?) -> Any?).invoke(null)
                }
            }
            else -> {
                val i = MainActivity.Companion
                val activity = target as MainActivity
                val user = arg as UserProfile
                // After 200 ms, a DelayedRunnable of kind 24 with the activity and user runs on
                // the main thread.
                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(24, activity, user), 200L)
            }
        }
    }
}
