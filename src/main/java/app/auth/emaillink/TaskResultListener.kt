/*
 * Runs one of nine completion handlers chosen by type, casting target and extra to what that
 * branch expects. A mismatched pairing fails with ClassCastException only when the task completes.
 * Branches 0 to 4 report task outcomes to auth flow handlers, and branch 5 may launch a review
 * dialog activity. Branches 6 and 7 merge fetched documents into ConnectionsFragment and
 * ExploreFragment. Any other type fills a ProfileFragment and chains further reads.
 * EmailEntryFragment.submitEmail uses type 0.
 */
package app.auth.emaillink

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.jalrivik.PlayerRepository
import app.callbacks2.AuthError
import app.callbacks2.SignInCallback
import app.dialogs.CredentialResult
import app.dispatch.SignInHelpers
import app.dispatch.TaskRunnable
import app.firebase.FirestoreProvider
import app.forms.FirebaseProvider
import com.google.firebase.Timestamp
import app.listeners.CompleteHandler
import app.model2.Event
import app.model2.PlayerProfile
import app.tournament.ConnectionsFragment
import app.tournament.DatedPlayer
import app.tournament.ExploreFragment
import app.tournament.FailureHandler
import app.tournament.LambdaSuccessListener
import app.tournament.ProfileFragment
import app.tournament.ResultHandler
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.kg.torvevik.MainActivity
import kotlin.jvm.internal.Ref
import java.util.Date
import app.ui.UiHelper
import app.geo.GeoPoint
import app.auth.data.FlowResult
import app.auth.data.IdpResponse
import app.firestore.ApiResponse
import app.firestore.ApiResponseList
import app.firestore.DocumentRef
import app.review.ReviewInfo
import app.review.ReviewResult
import app.review.ReviewResultReceiver
import app.auth.flow.AuthFlowHandler
import app.auth.flow.ProviderFlowHandler
import app.auth.flow.TokenFlowHandler
import app.auth.emailflow.EmailFlowHandler
import app.dispatch.AppUtils
import app.auth.results.AuthResult

/**
 * target and extra are untyped; their meaning depends entirely on type, as each branch's casts
 * show.
 */
class TaskResultListener(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) { when (type) {
        // On success the task result is cast to String? and paired with the email in an
        // IdpResponse, so the preceding continuation must yield a String or null.
        0 -> { val vm = target as EmailEntryViewModel
            val email = extra as String?
            vm.emit(if (task.isSuccessful)
                FlowResult.success(IdpResponse(task.result as String?, email, null, null, null))
            else FlowResult.failure(task.exception)) }
        1 -> { val vm = target as AuthFlowHandler
            val text = extra as String?
            if (task.isSuccessful) {
                // All three outcomes are emitted as failures. Success with non-empty text gives
                // AuthError(10), success with null or "" gives 9, and a failed task gives 7.
                if (!TextUtils.isEmpty(text))
                    vm.emit(FlowResult.failure(AuthError(10)))
                else vm.emit(FlowResult.failure(AuthError(9)))
            } else vm.emit(FlowResult.failure(AuthError(7)))
        }
        2 -> { val vm = target as TokenFlowHandler
            vm.emit(if (task.isSuccessful)
                FlowResult.success(extra as String?)
            else FlowResult.failure(task.exception))
        }
        3 -> { val vm = target as ProviderFlowHandler
            if (task.isSuccessful)
                // Success hands the credential on without emitting; only failure emits the
                // exception here.
                vm.handleCredential(extra as CredentialResult?)
            else vm.emit(FlowResult.failure(task.exception)) }
        4 -> { val vm = target as EmailFlowHandler
            val cb = extra as SignInCallback?
            if (task.isSuccessful)
                // cb!! throws on success if no callback was passed as extra.
                vm.handleSuccess(cb!!, task.result as AuthResult?)
            else vm.emit(FlowResult.failure(task.exception)) }
        5 -> { val cb = extra as UiHelper?
            if (task.isSuccessful) {
                // checkNotNull throws IllegalStateException on a null result before the cast to
                // ReviewInfo.
                val reviewResult = checkNotNull(task.result as ReviewResult?)
                val reviewInfo = reviewResult as ReviewInfo
                val dialogActivity = target as FragmentActivity
                // An already shown review yields a completed task at once, and no activity is
                // started.
                val launcherTask: Task<Void?> = if (reviewInfo.alreadyShown)
                    Tasks.forResult(null)
                else {
                    val launchIntent = Intent(dialogActivity, PlayCoreDialogWrapperActivity::class.java)
                    launchIntent.putExtra("confirmation_intent", reviewInfo.intent)
                    // The wrapper activity gets the current decor view's system UI visibility
                    // flags.
                    launchIntent.putExtra("window_flags",
                        dialogActivity.window.decorView.windowSystemUiVisibility)
                    // The source goes to ReviewResultReceiver with the handler; launcherTask is
                    // src.task, so it finishes only when that source is completed.
                    val src = TaskCompletionSource<Void?>()
                    val handler = cb!!.handler as Handler
                    launchIntent.putExtra("result_receiver", ReviewResultReceiver(handler, src)); dialogActivity.startActivity(launchIntent)
                    src.task
                }
                // Both paths end in the same CompleteHandler.
                launcherTask.addOnCompleteListener(CompleteHandler(dialogActivity, 4) as OnCompleteListener<Void?>)
            }
        }
        6 -> { val fragment = target as ConnectionsFragment
            val player = extra as PlayerProfile
            // A failed read is treated exactly like a missing document.
            val response = if (task.isSuccessful) task.result as ApiResponse? else null

            var lastConnectTime: Date? = null
            if (response != null && response.exists() && response.data() != null) {
                val data = checkNotNull(response.data())
                // The as? cast means a missing or non-Timestamp field leaves lastConnectTime null,
                // sending the player to extraPlayers.
                val timestamp = data["lastConnectTime"] as? Timestamp
                lastConnectTime = timestamp?.toDate()
            }

            // The request is cleared before the searching check, so it leaves requestedIds even
            // after searching has stopped.
            fragment.requestedIds.remove(player.path)
            if (!fragment.searching) return
            if (lastConnectTime != null) {
                fragment.allConnections.add(DatedPlayer(player, lastConnectTime))
            } else {
                fragment.extraPlayers.add(player)
            }
            // The self filter is reapplied after every addition.
            fragment.allConnections = fragment.filterOutSelf(fragment.allConnections)
            // While refreshScheduled is true, completions only add to the lists; just the first
            // one posts a TaskRunnable. Handler() binds to the calling thread's looper.
            if (!fragment.refreshScheduled) {
                fragment.refreshScheduled = true
                Handler().post(TaskRunnable(fragment, 12))
            }
        }
        7 -> { val fragment = target as ExploreFragment
            val center = extra as LatLng

            // Decremented before anything else, on success or failure alike.
            fragment.pendingGameQueries--

            val result = if (task.isSuccessful) task.result as ApiResponseList? else null
            if (result != null && !result.isEmpty()) {
                for (doc in result.documents()) {
                    // Documents with null data are skipped.
                    if (doc.data() == null) continue

                    val event = Event()
                    val data = checkNotNull(doc.data())
                    event.updateFromMap(data)
                    event.setDocPath("games/" + doc.id())

                    // Events without a location are never added.
                    val loc = event.location?.toLatLng()
                    loc?.let {
                        val eventGeo = GeoPoint(it.latitude, it.longitude)
                        val centerGeo = GeoPoint(center.latitude, center.longitude)
                        val distance = AppUtils.haversineDistance(eventGeo, centerGeo)
                        // 24140.1 metres is about 15 miles
                        if (distance <= 24140.1) {
                            fragment.fetchedGames.add(event)
                        }
                    }
                }
            }

            // The list is rebuilt after every query completion, failed ones included.
            fragment.buildGameList()
        }
        else -> { val fragment = target as ProfileFragment
            val isMyProfile = extra as Ref.BooleanRef

            val docSnapshot = if (task.isSuccessful) task.result as ApiResponse? else null
            // A failed, missing or unbindable result clears the profile and returns before the
            // content is made visible.
            if (docSnapshot == null || !docSnapshot.exists() || fragment.isDetachedFromHost()
                || fragment.binding == null) {
                fragment.profile = null
                return
            }

            val profile = PlayerProfile(docSnapshot)
            val pendingCallbacks = PlayerRepository.pendingCallbacks
            val player = profile
            // The profile is cached by path before the fragment gets it.
            PlayerRepository.playerCache.put(player.path, player)
            fragment.profile = profile

            // Badge counts update only for the user's own profile with data and a MainActivity
            // host.
            if (isMyProfile.element && docSnapshot.data() != null) {
                val main = fragment.activity as? MainActivity
                if (main != null) {
                    val data = checkNotNull(docSnapshot.data())
                    main.updateBadgeCounts(data)
                }
            }

            if (!isMyProfile.element) {
                fragment.bindProfile()
                val currentPlayerPath = fragment.playerPath
                val userDoc: DocumentRef? =
                    if (FirebaseProvider.firebaseAuth().currentUser != null && SignInHelpers.userDocPath != null)
                        FirestoreProvider.firestore().b(checkNotNull(SignInHelpers.userDocPath))
                    else null

                // With no signed-in user, userDoc is null and a non-null path always differs.
                // loadConnectionState then runs, but userDocRef stays null, so no connection read
                // follows.
                if (currentPlayerPath != userDoc?.id()) {
                    fragment.loadConnectionState()
                    val connectionDocId = docSnapshot.id()
                    if (fragment.profile != null && fragment.playerPath != null) {
                        var userDocRef: DocumentRef? = null
                        if (FirebaseProvider.firebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                            userDocRef = FirestoreProvider.firestore().b(checkNotNull(SignInHelpers.userDocPath))
                        }
                        if (userDocRef != null) {
                            // Reads the viewed document's entry under the signed-in user's
                            // connections collection.
                            userDocRef.collection("connections").document(connectionDocId).get()
                                .addOnSuccessListener(LambdaSuccessListener(
                                    ResultHandler(fragment, 1), 2))
                                .addOnFailureListener(FailureHandler(fragment, 1))
                        }
                    }
                }
            } else {
                if (fragment.profile != null) {
                    val playerPath = fragment.profile!!.path
                    // indexOf finds the first '/': "players/abc" gives "abc", and a path with no
                    // slash gives -1 + 1 = 0, the whole string.
                    val lastSlash = playerPath.indexOf('/')
                    val docId = playerPath.substring(lastSlash + 1)
                    FirestoreProvider.firestore().b("cnxns/" + docId).get()
                        .addOnSuccessListener(LambdaSuccessListener(ResultHandler(fragment, 2), 1))
                        .addOnFailureListener(FailureHandler(fragment, 0))
                } else {
                    fragment.bindProfile()
                }
            }

            // binding was checked non-null at the top, so both views are shown on every path that
            // gets past it.
            fragment.binding!!.profileContent.visibility = View.VISIBLE
            fragment.binding!!.profileHeader.visibility = View.VISIBLE
        }
    } }
}
