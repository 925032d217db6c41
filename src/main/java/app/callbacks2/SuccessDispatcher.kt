/*
 * Routes a task's successful result to a receiver chosen by `kind`, using `extra` for context
 * captured when the listener was made: a Bundle, session, identity response, credential object or
 * requested position. Kind 0 drives the start of sign-in for the handler held by
 * `KickoffActivity`. It either sends an email link to its catcher activity, resumes a recent
 * pending task, requests saved credentials or opens provider choice. It chains further listeners
 * (`ActionListener` kind 5, `FailureDispatcher` kind 3, `CompleteHandler` kind 0), so later steps
 * report through them. Kinds 1 to 9 pass an `AuthResult` to auth-flow handlers, and any other kind
 * applies a location result to `ExploreFragment`.
 */
package app.callbacks2

import app.authdata.ActivityRequest
import app.authdata.FlowParameters
import app.authdata.FlowResult
import app.authdata.UserProfile
import app.authflow.AuthFlowHandler
import app.authflow.ProviderFlowHandler
import app.authflow.ProviderHandler
import app.authinit.AuthInitializer
import app.authresult.AuthResult
import app.dialogs.CredentialError
import app.dialogs.CredentialResult
import app.authui.IntentBuilder
import app.callbacks1.ActionListener
import app.credentials.CredentialCallbacks
import app.credentialrequest.CredentialRequest
import app.credentials.CredentialsClient
import app.dispatch.AppUtils
import app.emailflow.EmailFlowHandler
import app.ui.util.ComposeUtils
import app.listeners.AuthHandler
import app.listeners.CompleteHandler
import app.listeners.SignInFlowHandler
import app.phoneflow.PhoneFlowHandler
import app.providers.ComposeError
import app.session.AppSession
import app.store.BaseFragment3
import app.tournament.ExploreFragment
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.common.internal.v_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import java.util.ArrayList

/**
 * The argument order here is `(kind, target, extra)`, the reverse of `FailureDispatcher` for the
 * first two, so swapped arguments compile and fail only at runtime.
 */
class SuccessDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : OnSuccessListener<Any?> {

    /**
     * Each branch casts `result` and `extra` itself, and kind 0 never reads `result`.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                val savedInstanceState = extra as Bundle?
                val host = target as KickoffActivity
                if (savedInstanceState != null) {
                    // Nothing to do when the activity is restored from saved state.
                } else {
                    // `fh` is read from `host.f`, and its `arguments` must be `FlowParameters` for
                    // every cast below.
                    val fh = host.f
                    val emailLink = (fh.arguments as FlowParameters).emailLink
                    if (!TextUtils.isEmpty(emailLink)) {
                        val intent = IntentBuilder.createIntent(fh.getApp(), EmailLinkCatcherActivity::class.java, fh.arguments as FlowParameters)
                        // The request to open `EmailLinkCatcherActivity` with code 106 is
                        // delivered through `FlowResult.failure`, not as a success.
                        fh.setResult(FlowResult.failure(ActivityRequest(intent, 106)))
                    } else {
                        val authStore = fh.auth.pendingStore
                        val authWrapper = authStore.current
                        var pendingTask: Task<*>? = null
                        // A pending result is only reused within an hour of its creation.
                        if (System.currentTimeMillis() - authWrapper.createdAt < 3600000L) {
                            pendingTask = authWrapper.task
                        }
                        if (pendingTask != null) {
                            val ch = ActionListener(fh, 5)
                            // `FailureDispatcher` kind 3 casts its target to `AuthHandler`, so
                            // `fh` must also be one.
                            pendingTask.addOnSuccessListener(ch).addOnFailureListener(FailureDispatcher(fh, 3))
                        } else {
                            val hasEmail = ComposeError.findProvider("password", (fh.arguments as FlowParameters).providers) != null
                            val googleProviderIds = ArrayList<String>()
                            // Only "google.com" entries add an account type. For example,
                            // providers [password, google.com, phone] give `hasEmail` true and one
                            // Google account type.
                            for (provider in (fh.arguments as FlowParameters).providers as List<AnalyticsEvent>) {
                                val pid = provider.providerId
                                if (pid == "google.com") {
                                    val gs = ComposeError.accountTypeFor(pid)
                                    googleProviderIds.add(gs)
                                }
                            }
                            val hasGoogle = googleProviderIds.size > 0
                            val doCredentials = hasEmail || hasGoogle
                            // Credentials are requested only when enabled and at least one of
                            // email or Google is present; otherwise provider choice opens
                            // directly.
                            if ((fh.arguments as FlowParameters).enableCredentials && doCredentials) {
                                // Loading is reported before the asynchronous credential request
                                // starts.
                                fh.setResult(FlowResult.loading())
                                val gw = ComposeUtils.createGoogleApiClient(fh.getApp())
                                val googleProviderArr = googleProviderIds.toTypedArray()
                                if (!hasEmail && googleProviderArr.isEmpty()) {
                                    throw IllegalStateException("At least one authentication method must be specified")
                                }
                                val builder = CredentialRequest(4, hasEmail, googleProviderArr, null, null, false, null, null, false)
                                val response = CredentialsClient.credentialsApi.request(gw.asGoogleApiClient(), builder)
                                val cb = CredentialCallbacks()
                                val tcSource = TaskCompletionSource<Any>()
                                // `CompleteHandler` kind 0 listens on the task of `tcSource`,
                                // which is handed to the status listener together with the
                                // response.
                                response.addStatusListener(C_2(response, tcSource, v_2(cb)))
                                val taskComplete = tcSource.getTask()

                                val ch2 = CompleteHandler(fh, 0)
                                taskComplete.addOnCompleteListener(ch2)
                            } else {
                                fh.startProviderChoice()
                            }
                        }
                    }
                }
            }
            1 -> {
                val r = result as AuthResult
                val handler = target as SignInFlowHandler
                // `extra` must be an `AppSession`; its provider id, the user and credential, and
                // `true` complete the sign-in.
                handler.completeSignIn((extra as AppSession).providerId(), r.user, r.credential, true)
            }
            2 -> {
                val r = result as AuthResult
                val host = target as AuthHandler
                host.handleSuccess(extra as IdpResponse, r)
            }
            3 -> {
                val r = result as AuthResult
                val host = target as AuthFlowHandler
                // After `AuthInitializer.initialize`, a profile is built with the fixed id
                // "emailLink", the user's email and photo URL, and the value read through
                // `credential.b.c`. It is then turned into the response passed on.
                AuthInitializer.initialize(host.getApp())
                val credential = r.user
                val user = credential.b
                val email = credential.email
                val link = credential.photoUrl
                val provider = user.c
                val idp = UserProfile("emailLink", email, null, provider, link)
                val baseFragment = BaseFragment3(idp)
                val idpResponse = baseFragment.build()
                host.handleSuccess(idpResponse, r)
            }
            4 -> {
                val r = result as AuthResult
                val host = target as ProviderHandler
                host.handleSuccess(extra as IdpResponse, r)
            }
            5 -> {
                val r = result as AuthResult
                val host = target as ProviderFlowHandler
                // `extra` must be a `CredentialResult`, and only it reaches the handler.
                host.handleCredential(extra as CredentialResult)
            }
            6 -> {
                val r = result as AuthResult
                val host = target as ProviderFlowHandler
                host.handleSuccess(extra as IdpResponse, r)
            }
            7 -> {
                val r = result as AuthResult
                val host = target as EmailFlowHandler
                host.handleSuccess(extra as IdpResponse, r)
            }
            8 -> {
                val r = result as AuthResult
                val host = target as EmailFlowHandler
                // `extra` must be a `CredentialError`, and only it reaches the handler.
                host.handleCredential(extra as CredentialError)
            }
            9 -> {
                val r = result as AuthResult
                val host = target as PhoneFlowHandler
                host.handleSuccess(extra as IdpResponse, r)
            }
            else -> {
                val location = result as Location?
                val fragment = target as ExploreFragment
                // If the fragment's view is gone, the location is dropped and no state changes.
                if (!fragment.isViewGone()) {
                    fragment.currentLocation = location
                    val userLatLng = if (location != null) {
                        LatLng(location.latitude, location.longitude)
                    } else {
                        null
                    }
                    val requestedLatLng = extra as LatLng?
                    val finalLatLng = requestedLatLng ?: userLatLng
                    fragment.updateMapCenter(finalLatLng)
                    fragment.hasLocation = true
                    fragment.isLocating = false
                    fragment.refresh()
                    // This stores the location just set on the fragment, so the value that is sent
                    // matches it.
                    AppUtils.lastLocation = fragment.currentLocation
                    AppUtils.sendLastLocation()
                    // Recentering happens once: the flag is cleared first. The camera then moves
                    // to the device position, not the requested one, and that position may be
                    // null.
                    if (fragment.shouldRecenter) {
                        fragment.shouldRecenter = false
                        fragment.mapCoordinator.moveCamera(userLatLng)
                    }
                }
            }
        }
    }
}
