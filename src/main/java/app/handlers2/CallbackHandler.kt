/*
 * Adapts one wrapped object to several callback interfaces: guarded database work, fragment-result
 * delivery, task continuations, pull-to-refresh and instance creation. Each interface method
 * switches on kind, casts target to the type that branch expects and forwards to it. The only
 * state is the two constructor values, target and kind, and they never change. Each method has its
 * own set of kind values plus an else branch, so any unlisted kind lands in that else and casts
 * target to that branch's type. A kind paired with the wrong target type fails with a
 * ClassCastException at the cast.
 */
package app.handlers2

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import app.dispatch.SignInHelpers
import app.checkout.ActionHandlerLambda
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.kg.torvevik.ui.UserSettingsActivity
import app.jalrivik.DefaultConfig
import app.jalrivik.PlayerPhotoResolver
import components.InstanceFactory
import data.FirestoreAccess
import di.DependencyContainer
import app.tournament.AttendeeFragment
import app.tournament.ConnectionSettingsFragment
import app.tournament.ConnectionsFragment
import app.tournament.EventDetailsFragment
import app.tournament.ExploreFragment
import app.tournament.GameListFragment
import app.tournament.InviteToTeamFragment
import app.tournament.JoinGameDialog
import app.tournament.LoadingDialogFragment
import app.tournament.MyPlayerListsFragment
import app.tournament.RecurringEventFragment
import app.tournament.ResultListenerLambda
import app.tournament.TeamInviteFragment
import app.tournament.TournamentStatusFragment
import lambdas.SelectorFunction
import app.model2.PlayerConnection as ConnectionConfigHolder
import app.model2.Event
import app.model2.Attendee as EventOrganizer
import app.model2.InviteStatus
import app.forms.asInt
import app.forms.getAuth
import persistence.LogEventStore
import refresh.RefreshListener
import synchronization.GuardedBlock
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

/**
 * target is held as Any? and is only cast inside each branch. Whoever builds the handler must pair
 * each kind with a target of the matching type for every interface method that will be invoked.
 */
class CallbackHandler(val target: Any?, val kind: Int) : GuardedBlock, Continuation<Any?, Any?>, RefreshListener, FragmentResultListener, InstanceFactory {

    /**
     * Kind 0 clears the dropped-event table and stamps the last metrics upload time. Any other
     * kind reschedules work. Both paths return null.
     */
    override fun runGuarded(): Any? {
        when (kind) {
            0 -> {
                val store: LogEventStore = (target as UploadScheduler).clientMetricsStore as LogEventStore
                val database: SQLiteDatabase = store.getDb()
                // The delete and the update share one transaction, so neither is kept unless both
                // statements execute.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The upload time comes from the store's wallClock and is concatenated into
                    // the SQL as a number, not bound as a parameter.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.time)
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    // endTransaction runs in finally. If either execute throws before
                    // setTransactionSuccessful, the transaction is rolled back instead of left
                    // open.
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Each item returned by the store's inTransaction call with this selector is
                // handed to workScheduler.schedule with 1 and false, one call per item.
                val initializer: ContextInitializer = target as ContextInitializer
                for (context in (initializer.eventStore as LogEventStore).inTransaction(SelectorFunction(26))) {
                    initializer.workScheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * The key and bundle are passed through unchanged. Kinds 10 and 12 go to an
     * ActionHandlerLambda, and every other kind goes to a ResultListenerLambda.
     */
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            10 -> {
                val handler: ActionHandlerLambda = target as ActionHandlerLambda
                handler.invoke(s, bundle)
            }
            12 -> {
                val handler: ActionHandlerLambda = target as ActionHandlerLambda
                handler.invoke(s, bundle)
            }
            16 -> {
                val listener: ResultListenerLambda = target as ResultListenerLambda
                listener.invoke(s, bundle)
            }
            else -> {
                val listener: ResultListenerLambda = target as ResultListenerLambda
                listener.invoke(s, bundle)
            }
        }
    }

    /**
     * Acts as a task continuation. Every path, including the early return for kind 13, yields
     * Unit, so a chained task only ever sees Unit as its result.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            2 -> {
                val fragment: AttendeeFragment = target as AttendeeFragment
                val e: java.lang.Exception? = task.exception
                // Success needs both a null exception and isSuccessful. A cancelled task has no
                // exception but is not successful, so it takes the error path.
                if (e == null && task.isSuccessful) {
                    fragment.dismissAfterJoin()
                } else {
                    fragment.setJoinProgress(false)
                    // The server's text is shown only for FAILED_PRECONDITION with a non-null
                    // message. For example, a FirebaseFunctionsException with code NOT_FOUND still
                    // shows the generic text.
                    val string: String = if (e !is FirebaseFunctionsException) {
                        "Error while attempting to edit items."
                    } else {
                        val code: FirebaseFunctionsException.Code? = e.code
                        val message: String? = e.localizedMessage
                        if (code == FirebaseFunctionsException.Code.FAILED_PRECONDITION && message != null) {
                            message
                        } else {
                            "Error while attempting to edit items."
                        }
                    }
                    fragment.showError(string)
                }
            }
            3 -> {
                val fragment: TeamInviteFragment = target as TeamInviteFragment
                // task.result is read without checking for failure. A null or empty snapshot
                // becomes an empty list, so the fragment always receives a list.
                val snapshot: QuerySnapshot? = task.result as QuerySnapshot?
                val documents: List<DocumentSnapshot>
                if (snapshot != null && !snapshot.isEmpty) {
                    documents = snapshot.documents
                } else {
                    documents = emptyList()
                }
                fragment.showInvitedTeams(documents)
            }
            8 -> {
                val fragment: InviteToTeamFragment = target as InviteToTeamFragment
                // A missing document does not fail here: it produces an empty InviteStatus, so
                // fragment.tournament is always reassigned.
                val snapshot: DocumentSnapshot = task.result as DocumentSnapshot
                if (snapshot.exists()) {
                    fragment.tournament = InviteStatus(snapshot)
                } else {
                    fragment.tournament = InviteStatus()
                }
                val inviteStatus = fragment.tournament
                if (inviteStatus != null) {
                    val invites = inviteStatus.invites
                    val isEmpty: Boolean = invites.isEmpty()
                    val players = inviteStatus.players
                    // The presenter is touched only when invites or players is non-empty. If both
                    // are empty, setLoading(false) is never called.
                    if (!isEmpty || !players.isEmpty()) {
                        if (invites.isEmpty() == false) {
                            val playerInviteAdapter = fragment.invitePresenter
                            if (playerInviteAdapter != null) {
                                playerInviteAdapter.setInvitedPlayers(invites)
                            }
                        }
                        if (players.isEmpty() == false) {
                            val playerInviteAdapter2 = fragment.invitePresenter
                            if (playerInviteAdapter2 != null) {
                                // The players are copied into a new mutable list rather than
                                // passing inviteStatus.players itself.
                                playerInviteAdapter2.players = players.toMutableList()
                            }
                        }
                        val playerInviteAdapter3 = fragment.invitePresenter
                        if (playerInviteAdapter3 != null) {
                            playerInviteAdapter3.setLoading(false)
                        }
                    }
                }
            }
            9 -> {
                val dialog: JoinGameDialog = target as JoinGameDialog
                val exception: java.lang.Exception? = task.exception
                if (exception == null && task.isSuccessful) {
                    val snapshot: QuerySnapshot? = task.result as QuerySnapshot?
                    val list: List<DocumentSnapshot>? = snapshot?.documents
                    // A failed task and a successful one with a null snapshot both end in
                    // showDocuments(emptyList()).
                    dialog.showDocuments(list ?: emptyList())
                } else {
                    dialog.showDocuments(emptyList())
                }
            }
            13 -> {
                val fragment: LoadingDialogFragment = target as LoadingDialogFragment
                val exception: java.lang.Exception? = task.exception
                // task.result is read only when there is no exception, because reading the result
                // of a failed Task throws.
                var callResult: HttpsCallableResult? = null
                if (exception == null) {
                    callResult = task.result as HttpsCallableResult?
                }
                var openAs: String? = null
                if (callResult != null) {
                    // openAs is set only when the callable's data is a HashMap whose "openAs"
                    // value is a String. Any other shape leaves it null, which leads to a plain
                    // dismiss.
                    val map = callResult.data as? HashMap<*, *>
                    if (map != null) {
                        val value = map.get("openAs")
                        openAs = value as? String
                    } else {
                        openAs = null
                    }
                }
                // The result is posted only while the fragment is added and its binding exists, so
                // a dialog already torn down never emits it.
                val isShowing = fragment.isAdded && fragment.binding != null
                if (openAs != null && isShowing) {
                    fragment.dismiss()
                    val pairArr = arrayOf<Pair<String, Any?>>(
                        Pair<String, Any?>("inGameList", openAs == "attendee"),
                        Pair<String, Any?>("gamePath", fragment.gamePath)
                    )
                    // The result is set after dismiss. It is keyed "openLinkedGameDialog" and
                    // carries the fragment's gamePath.
                    fragment.setFragmentResult("openLinkedGameDialog", bundleOf(*pairArr))
                } else {
                    // A FAILED_PRECONDITION with a message keeps the dialog open: progress is
                    // hidden, the message is shown with an OK button, and
                    // the early return skips dismiss. Every other outcome dismisses.
                    val binding = fragment.binding
                    if (exception is FirebaseFunctionsException && binding != null) {
                        binding.progress.visibility = View.INVISIBLE
                        val code: FirebaseFunctionsException.Code? = exception.code
                        val message: String? = exception.localizedMessage
                        if (code == FirebaseFunctionsException.Code.FAILED_PRECONDITION && message != null) {
                            binding.message.text = message
                            binding.button.text = "OK"
                            return Unit
                        }
                    }
                    fragment.dismiss()
                }
            }
            14 -> {
                val fragment: ConnectionSettingsFragment = target as ConnectionSettingsFragment
                val exception: java.lang.Exception? = task.exception
                if (exception == null && task.isSuccessful) {
                    // The existing connection is reused when present, otherwise a fresh holder is
                    // built. In both cases the four switch states overwrite its flags.
                    val connectionConfigHolder: ConnectionConfigHolder = fragment.connection ?: ConnectionConfigHolder()
                    connectionConfigHolder.muteInvites = fragment.muteInvitesSwitch.isChecked
                    connectionConfigHolder.noDMs = fragment.convosSwitch.isChecked
                    connectionConfigHolder.mutePublicPosts = fragment.mutePublicPostSwitch.isChecked
                    connectionConfigHolder.blocked = fragment.blockSwitch.isChecked

                    // A path is built only when a user is signed in and SignInHelpers.playerPath
                    // is set. Otherwise holder.path keeps whatever value it already had.
                    val playerDocumentPath: String? = if (getAuth().currentUser != null && SignInHelpers.playerPath != null) {
                        FirestoreAccess.firestore().document(SignInHelpers.playerPath!!).path
                    } else {
                        null
                    }

                    if (playerDocumentPath != null) {
                        // With a player document path "players/p1" and otherPlayerPid "p2", the
                        // result is "players/p1/connections/p2".
                        connectionConfigHolder.path = playerDocumentPath + "/connections/" + fragment.otherPlayerPid
                    }

                    // playerPath is assigned on every success, whether or not the connection path
                    // above was set.
                    connectionConfigHolder.playerPath = "players/" + fragment.otherPlayerPid

                    // The updated holder is delivered under "otherPlayerSettingsDialog" before
                    // dismiss, so the listener receives it while the dialog is closing.
                    fragment.setFragmentResult(
                        "otherPlayerSettingsDialog",
                        bundleOf(Pair<String, Any>("connection", connectionConfigHolder))
                    )
                    fragment.dismiss()
                } else {
                    val newMessage: String
                    // On failure the progress view is hidden and the content
                    // is shown again so the user can retry.
                    fragment.loadingCoverView.visibility = View.INVISIBLE
                    fragment.binding.contentLayout.visibility = View.VISIBLE
                    // The same rule as kind 2 applies: only FAILED_PRECONDITION with a message
                    // shows server text.
                    if (exception !is FirebaseFunctionsException) {
                        newMessage = "Error while updating mute/block."
                    } else {
                        val code: FirebaseFunctionsException.Code? = exception.code
                        val message: String? = exception.localizedMessage
                        if (code == FirebaseFunctionsException.Code.FAILED_PRECONDITION && message != null) {
                            newMessage = message
                        } else {
                            newMessage = "Error while updating mute/block."
                        }
                    }
                    fragment.showError(newMessage)
                }
            }
            15 -> {
                val fragment: RecurringEventFragment = target as RecurringEventFragment
                val exception: Throwable? = task.exception
                if (exception == null && task.isSuccessful) {
                    // The result is read only after success is confirmed. A snapshot whose data is
                    // null is reported as a load failure below.
                    val snapshot: DocumentSnapshot = task.result as DocumentSnapshot
                    if (snapshot.data != null) {
                        val path = snapshot.reference.path

                        // Get raw data for editing
                        val data = snapshot.data
                        var monday = false
                        var tuesday = false
                        var wednesday = false
                        var thursday = false
                        var friday = false
                        var saturday = false
                        var sunday = false
                        var sendDay = 0
                        var hour = 0
                        var minutes = 0
                        var invites: List<String> = emptyList()
                        var locationTzId: String? = null

                        if (data != null) {
                            // A missing or non-Boolean day flag becomes false, so that day's
                            // switch is unchecked.
                            monday = data["recurMondays"] as? Boolean ?: false
                            tuesday = data["recurTuesdays"] as? Boolean ?: false
                            wednesday = data["recurWednesdays"] as? Boolean ?: false
                            thursday = data["recurThursdays"] as? Boolean ?: false
                            friday = data["recurFridays"] as? Boolean ?: false
                            saturday = data["recurSaturdays"] as? Boolean ?: false
                            sunday = data["recurSundays"] as? Boolean ?: false

                            // A missing send day, hour or minute falls back to 0.
                            sendDay = data["sendInvitesDay"].asInt ?: 0
                            hour = data["sendInvitesHour"].asInt ?: 0
                            minutes = data["sendInvitesMinutes"].asInt ?: 0
                            invites = data["inviteList"] as? List<String> ?: emptyList()
                            // locationTzId wins over tzId. If neither is a String, the device's
                            // default zone stays in effect.
                            locationTzId = data["locationTzId"] as? String ?: data["tzId"] as? String
                        }

                        fragment.loadCoverView.setVisibility(View.GONE)
                        fragment.mondaysSwitch.isChecked = monday
                        fragment.tuesdaysSwitch.isChecked = tuesday
                        fragment.wednesdaysSwitch.isChecked = wednesday
                        fragment.thursdaysSwitch.isChecked = thursday
                        fragment.fridaysSwitch.isChecked = friday
                        fragment.saturdaysSwitch.isChecked = saturday
                        fragment.sundaysSwitch.isChecked = sunday
                        fragment.selectDay(sendDay)

                        val calendar: Calendar = Calendar.getInstance()
                        calendar.setTime(Date())
                        val tzId = locationTzId
                        var timeZone: TimeZone? = null
                        if (tzId != null) {
                            try {
                                // Per the Java library, an unrecognised ID makes getTimeZone
                                // return GMT rather than throw, so a bad ID quietly yields GMT.
                                timeZone = TimeZone.getTimeZone(tzId)
                            } catch (e: Exception) {
                                timeZone = null
                            }
                        }

                        val finalTz = timeZone
                        if (finalTz != null) {
                            calendar.setTimeZone(finalTz)
                        }

                        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE. The date stays today
                        // and seconds keep their current value. For example, hour 18 and minutes
                        // 30 in the chosen zone give today at 18:30 there.
                        calendar.set(11, hour)
                        calendar.set(12, minutes)
                        val time = calendar.getTime()
                        fragment.setStartDate(time)
                        fragment.attachments = invites.toMutableList()
                        fragment.updateInvitePreview()
                        // The Event is filled from the whole document map. Its attendee list is
                        // then replaced by a single organizer built from the snapshot.
                        val event = Event()
                        fragment.unusedGame = event
                        event.updateFromMap(snapshot.data!!)
                        val organizer = EventOrganizer(snapshot)
                        organizer.playerName = (snapshot.data!!.get("organizer") as? String) ?: ""
                        // Missing attending or playing flags default to true, unlike the day
                        // flags, which default to false.
                        organizer.isAttending = (snapshot.data!!.get("adminIsAttending") as? Boolean) ?: true
                        organizer.isPlaying = (snapshot.data!!.get("adminIsPlaying") as? Boolean) ?: true
                        fragment.unusedGame?.attendees = arrayListOf(organizer)
                    } else {
                        fragment.showError("Could not load existing configuration.")
                    }
                } else {
                    // A null exception or message leaves only the fixed text followed by a blank
                    // line.
                    val string2: String = exception?.message ?: ""
                    fragment.showError("Could not load existing configuration.\n\n$string2")
                }
            }
            else -> {
                // The fallback branch treats the target as UserSettingsActivity and reports the
                // outcome of a username save.
                val activity: UserSettingsActivity = target as UserSettingsActivity
                val exception: java.lang.Exception? = task.exception
                if (exception == null && task.isSuccessful) {
                    activity.onSaveFinished(true)
                } else {
                    if (exception !is FirebaseFunctionsException) {
                        activity.errorText().text = "Error attempting to save username"
                    } else {
                        val code: FirebaseFunctionsException.Code? = exception.code
                        val message: String? = exception.localizedMessage
                        // Both FAILED_PRECONDITION and INVALID_ARGUMENT show the exception's
                        // localizedMessage as it is. This is the only branch that does not also
                        // require a non-null message.
                        if (code == FirebaseFunctionsException.Code.FAILED_PRECONDITION || code == FirebaseFunctionsException.Code.INVALID_ARGUMENT) {
                            activity.errorText().text = message
                        } else {
                            activity.errorText().text = "Error attempting to save username"
                        }
                    }
                    // setSaving(false) runs only on failure. The success path reports through
                    // onSaveFinished(true) instead.
                    activity.setSaving(false)
                }
            }
        }
        return Unit
    }

    /**
     * The container and kind are ignored, and the wrapped target itself is returned.
     */
    override fun create(container: DependencyContainer?): Any? {
        return target
    }

    /**
     * Swipe-refresh dispatch: most kinds just call the fragment's refresh.
     */
    override fun onRefresh() {
        when (kind) {
            4 -> {
                val fragment: ConnectionsFragment = target as ConnectionsFragment
                fragment.refresh()
            }
            5 -> {
                val fragment: ExploreFragment = target as ExploreFragment
                fragment.refresh()
            }
            6 -> {
                val fragment: EventDetailsFragment = target as EventDetailsFragment
                // Kind 6 clears both shared caches and the fragment's cachedState before
                // refresh(true), so the reload cannot reuse stale data.
                DefaultConfig.DEFAULT.clearCache()
                PlayerPhotoResolver.clearCache()
                fragment.cachedState = null
                fragment.refresh(true)
            }
            7 -> {
                val fragment: GameListFragment = target as GameListFragment
                fragment.refresh()
            }
            11 -> {
                val fragment: MyPlayerListsFragment = target as MyPlayerListsFragment
                fragment.refresh()
            }
            else -> {
                val fragment: TournamentStatusFragment = target as TournamentStatusFragment
                // The fallback branch only stops the refresh spinner and loads nothing. It throws
                // if the binding is null.
                fragment.binding!!.swipeRefresh.isRefreshing = false
            }
        }
    }
}
