/*
 * Turns the completion of a Play services Task into an update on whichever object is waiting for
 * it, so many unrelated screens and models can share one listener class. The int kind, fixed at
 * construction, chooses a branch in onComplete, and that branch casts target to the single type it
 * expects. A wrong pairing of kind and target surfaces only as a ClassCastException when the task
 * completes. Each branch reads the task's result (a document, a query, place predictions or a
 * credential), writes it into fields on the target and then calls the target's refresh, delivery
 * or completion method. Kinds 1, 13, 15, 17 and 18 look at success or the exception first; the
 * others read the result straight away.
 */
package app.listeners

import android.view.View
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.jalrivik.JalriVikPresenter
import app.jalrivik.LocationStore
import app.jalrivik.MainView
import app.jalrivik.PlayerRepository
import app.fenvotro.MapUtils
import app.callbacks2.ErrorInfo
import app.credentials.CredentialCallbacks
import app.dispatch.SignInHelpers
import app.documents.ApiResponse
import app.documents.QueryResult
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.Attendee
import app.model2.City
import app.model2.Event
import app.model2.PlayerList
import app.model2.PlayerProfile
import app.results.FlowResult
import app.results.ResolutionResult
import app.scroll.AnchorRunnable
import app.smartlock.SmartLockViewModel
import app.text.StringFormatter
import app.text.StringUtils
import app.tournament.AttendeeFragment
import app.tournament.CallbackLambda
import app.tournament.ConnectionsFragment
import app.tournament.ConversationFragment
import app.tournament.CountdownCallback
import app.tournament.EventChatFragment
import app.tournament.ExploreFragment
import app.tournament.GameAttendeesFragment
import app.tournament.GameDisplay
import app.tournament.GameListFragment2
import app.tournament.InvitationItem
import app.tournament.LocationDetailFragment
import app.tournament.MapPruner
import app.tournament.MyPlayerListsFragment
import app.tournament.NavigationActivity
import app.tournament.RecurringEventFragment
import app.tournament.RosterMode
import app.tournament.TeamRandomizerFragment
import app.util2.CollectionUtils
import app.util2.ListUtils2
import app.dialogs.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.internal.auth_api.zbe
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.recaptcha.internal.a_2
import com.google.firebase.Timestamp
import com.kg.torvevik.MainActivity
import com.kg.torvevik.MessageDisplay
import com.kg.torvevik.ui.LocationPickerActivity
import com.kg.torvevik.ui.SubmitEventActivity
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * A single listener type whose behaviour is chosen by kind rather than by subclassing.
 */
class CompleteHandler : OnCompleteListener<Any?> {

    /**
     * Selects the onComplete branch; 0 to 18 have their own branches, and any other value falls
     * through to the TeamRandomizerFragment branch.
     */
    @JvmField val kind: Int
    /**
     * Cast in onComplete to the type the kind requires, so it must match that kind.
     */
    @JvmField val target: Any

    /**
     * Lambda form: always kind 2, which only invokes the function and ignores the task.
     */
    constructor(function: Function0<*>) {
        kind = 2
        target = function
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Sign-in credential lookup; getResult rethrows a failure as the requested exception
            // type, so the catches below choose the fallback.
            0 -> {
                val bracketPlay = target as BracketPlay
                try {
                    val response = task.getResult(ApiException::class.java) as CredentialCallbacks
                    val apiResult = response.result
                    val credential = (apiResult as zbe).credential
                    bracketPlay.handleCredential(credential)
                } catch (e: ResolvableApiException) {
                    // 6: the user has to resolve the problem first
                    if (e.statusCode == 6) {
                        val resolution = e.status.resolution
                        // The resolution PendingIntent travels inside the failure so the receiver
                        // can start it; this path tags it 101, while kind 1 uses 100.
                        bracketPlay.deliver(FlowResult.forFailure(ResolutionResult(101, resolution)))
                    } else {
                        bracketPlay.continueWithoutCredential()
                    }
                } catch (e: ApiException) {
                    bracketPlay.continueWithoutCredential()
                }
            }
            // Saving a credential: on success the view model's own credential is delivered, not
            // the task result.
            1 -> {
                val viewModel = target as SmartLockViewModel
                if (task.isSuccessful) {
                    // A resolvable failure hands its PendingIntent back for the UI to launch; any
                    // other failure is logged and delivered as an ErrorInfo with code 0.
                    viewModel.deliver(FlowResult.forSuccess(viewModel.credential))
                } else if (task.exception is ResolvableApiException) {
                    val ex = task.exception as ResolvableApiException
                    val pendingIntent = ex.status.resolution
                    viewModel.deliver(FlowResult.forFailure(ResolutionResult(100, pendingIntent)))
                } else {
                    Log.w("SmartLockViewModel", "Non-resolvable exception: " + task.exception)
                    val exception = task.exception
                    viewModel.deliver(FlowResult.forFailure(ErrorInfo(0, "Error when saving credential.", exception)))
                }
            }
            // The task outcome is ignored; only the lambda runs.
            2 -> {
                (target as () -> Unit).invoke()
                return
            }
            // Loads one city document; a missing document changes nothing.
            3 -> {
                val presenter = target as JalriVikPresenter
                val resp = task.result as ApiResponse?
                if (resp?.exists() == true) {
                    val city = City(resp)
                    // True when the loaded city is the presenter's current selection; only then is
                    // the status text set.
                    val flag = presenter.selectedId == city.cityId
                    val view = presenter.host as MainView
                    view.updateTeam(city, flag)
                    if (flag) {
                        view.setStatus("more...", false)
                    }
                    // The city is cached by id whether or not it was selected.
                    presenter.selectionCache.put(city.cityId, city)
                }
            }
            // The task result is not read; completion alone stamps the current time in
            // milliseconds and persists LocationStore to preferences.
            4 -> {
                val activity = target as FragmentActivity
                LocationStore.recentLocs
                LocationStore.lastRrtTime = Date().time
                LocationStore.saveToPrefs(activity)
            }
            // Replaces the event's attendees from a query; a null result still runs the pending
            // callbacks, with false.
            5 -> {
                val event = target as Event
                val resp = task.result as QueryResult?
                if (resp != null) {
                    val docs = resp.documents()
                    val list = ArrayList<Attendee>(CollectionUtils.initialCapacity(docs, 10))
                    for (doc in docs) {
                        list.add(Attendee(doc))
                    }
                    // The list passes through ListUtils2.distinctList before it replaces
                    // event.attendees.
                    val attendees = ListUtils2.distinctList(list)
                    event.attendees = attendees
                    // Genders are keyed by playerName, so a later attendee with the same name
                    // overwrites an earlier entry.
                    for (attendee in event.attendees) {
                        event.attendeeGenders[attendee.playerName] = attendee.isMale
                    }
                    event.runPendingCallbacks(true)
                } else {
                    event.runPendingCallbacks(false)
                }
                return
            }
            // Join progress is cleared before the result is read, so the indicator stops on both
            // outcomes.
            6 -> {
                val fragment = target as AttendeeFragment
                fragment.setJoinProgress(false)
                val resp = task.result as ApiResponse
                if (resp.data() != null) {
                    fragment.attendee = Attendee(resp)
                    // The attendee's own plus-ones are taken out of the confirmed count before
                    // subtracting, so they stay available: maxPlayers 10, confirmedPlayers 7,
                    // plusOnes 2 gives 10 - (7 - 2) = 5.
                    fragment.maxPlusOnes = fragment.getGame().maxPlayers - (fragment.getGame().confirmedPlayers - fragment.attendee.plusOnes)
                    fragment.setupViews()
                } else {
                    fragment.showError("Unable to load attendee data.")
                }
            }
            // Connections page: stores the page size and the first document, then starts one
            // player fetch per document.
            7 -> {
                val fragment = target as ConnectionsFragment
                val resp = task.result as QueryResult?
                if (resp != null) {
                    val list = resp.documents()
                    fragment.pageCursor = list.size
                    val first = ListUtils2.firstItem(list) as ApiResponse?
                    fragment.lastDocument = first
                    val list2 = resp.documents()
                    fragment.pendingRequests = list2.size
                    // With no documents, loading ends here; otherwise it is left running while the
                    // fetches start.
                    if (fragment.pendingRequests == 0) {
                        fragment.loading = false
                        fragment.setSearchEnabled(true)
                        fragment.notifyAdapter()
                    } else {
                        for (doc in list2) {
                            val playerPath = StringFormatter.path("players/", doc.reference().id())
                            if (doc.data() == null) {
                                // A document without data still adds a connection, with a null
                                // player and the current date.
                                fragment.addConnection(null, Date())
                            } else {
                                val data = doc.data()!!
                                val lastConnect = data["lastConnectTime"]
                                // The cast throws if lastConnectTime is absent or not a Timestamp.
                                val timestamp = lastConnect as Timestamp
                                val date = timestamp.toDate()
                                // The connection date rides along in the callback so it can be
                                // paired with the fetched player.
                                val callback = CallbackLambda(3, fragment, date)
                                PlayerRepository.fetchPlayer(playerPath, callback)
                            }
                        }
                    }
                } else {
                    fragment.loading = false
                    fragment.setSearchEnabled(true)
                    fragment.notifyAdapter()
                }
                return
            }
            // The whole task is handed over, success or failure.
            8 -> {
                (target as ConversationFragment).onConversationLoaded(task)
                return
            }
            // Shows a city's details once the document exists; the view becomes editable rather
            // than view-only.
            9 -> {
                val fragment = target as LocationDetailFragment
                val resp = task.result as ApiResponse?
                if (resp?.exists() == true) {
                    val city = City(resp)
                    fragment.isViewOnly = false
                    fragment.designatedLocation = city
                    fragment.bindLocationDetails()
                    // Requires the fragment's view binding to exist; the !! throws if the view has
                    // been destroyed.
                    val binding = fragment.binding!!
                    // INVISIBLE, so the indicator keeps its layout space. A missing
                    // document leaves the indicator showing.
                    binding.loadingLayout.setVisibility(View.INVISIBLE)
                }
                return
            }
            // Rebuilds the game's attendees, skipping documents that have no data; a null result
            // leaves everything unchanged.
            10 -> {
                val fragment = target as GameAttendeesFragment
                val resp = task.result as QueryResult?
                if (resp != null) {
                    val docs = resp.documents()
                    val game = fragment.game
                    game.attendees.clear()
                    for (doc in docs) {
                        doc.data() ?: continue
                        val attendee = Attendee(doc)
                        val game2 = fragment.game
                        game2.attendees.add(attendee)
                    }
                    // An empty result for a canceled game counts as the invites having loaded.
                    if (docs.isEmpty()) {
                        val game3 = fragment.game
                        if (game3.canceled) {
                            fragment.phoneInvitesLoaded = true
                        }
                    }
                    // The first tab is always unmarked; the second only when it is the spectating
                    // roster.
                    val firstTab = fragment.tabStates[0]
                    firstTab.isMarked = false
                    val secondTab = fragment.tabStates[1]
                    if (secondTab.playerType == RosterMode.SPECTATING) {
                        val spectatingTab = fragment.tabStates[1]
                        spectatingTab.isMarked = false
                    }
                    // Rows reload only if the currently selected tab reports that it needs
                    // loading.
                    if (fragment.getSelectedTabState().shouldLoad()) {
                        fragment.loadRowsForTab()
                    }
                }
                return
            }
            // A null response or null prediction list both become an empty list, so the fragment
            // always receives a non-null list.
            11 -> {
                val fragment = target as ExploreFragment
                val resp = task.result as FindAutocompletePredictionsResponse?
                var list = resp?.autocompletePredictions
                if (list == null) {
                    list = emptyList()
                }
                fragment.searchResults = list
                fragment.placesActive = false
                fragment.refreshResults()
                return
            }
            // Builds the invitation label from the inviter's profile; a missing profile marks the
            // item failed, and checkComplete runs on both paths.
            12 -> {
                val item = target as InvitationItem
                val resp = task.result as ApiResponse?
                if (resp?.exists() == true) {
                    val profile = PlayerProfile(resp)
                    item.playerList = profile
                    val event = item.game as Event
                    // A blank username is shown as "someone".
                    var user = profile.username
                    if (StringUtils.isBlank(user)) {
                        user = "someone"
                    }
                    val title = event.title
                    // With no signed-in user or no user document path there is no path to match,
                    // so "had " is never added.
                    val docRef = if (getFirebaseAuth().currentUser == null || SignInHelpers.userDocPath == null) {
                        null
                    } else {
                        FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
                    }
                    val path = docRef?.path()
                    var word1 = ""
                    if (path != null && event.declinees.contains(path)) {
                        word1 = "had "
                    }
                    var word2 = ""
                    if (event.canceled) {
                        word2 = "(CANCELED) "
                    }
                    var team = ""
                    // A seed number adds the team's name, or "a team" when the attendee is not
                    // found, followed by " for ".
                    val seed = item.invitation.seedNumber
                    if (seed != null) {
                        val teamEntry = event.findAttendeeById(seed)
                        val name = teamEntry?.teamName
                        team = name ?: "a team"
                        team += " for "
                    }
                    // Example: a canceled event from a blank username with the user among the
                    // declinees gives "(CANCELED) someone had invited you to join ".
                    val sb = StringBuilder(word2)
                    sb.append(user).append(" ").append(word1).append("invited you to join ")
                    val text = MapUtils.join(sb, team, title)
                    val spannable = SpannableString(text)
                    // From API 28 the span is built from a sans-serif-medium Typeface through
                    // a_2.c; earlier versions use StyleSpan(1).
                    val b = if (Build.VERSION.SDK_INT >= 28) {
                        a_2.c(Typeface.create("sans-serif-medium", 0))
                    } else {
                        StyleSpan(1)
                    }
                    val spanEnd = word2.length
                    // The span starts after any canceled prefix and covers only the username:
                    // prefix length 11 and "someone" give 11 to 18.
                    spannable.setSpan(b, spanEnd, user.length + spanEnd, 17)
                    item.timeLabel = spannable
                    item.checkComplete()
                } else {
                    item.hasFailed = true
                    item.checkComplete()
                }
                return
            }
            13 -> {
                val activity = target as LocationPickerActivity
                // A failed lookup is FailureDispatcher's (kind 15); its result is not read.
                if (!task.isSuccessful) return
                val resp = task.result as FindAutocompletePredictionsResponse?
                var list = resp?.autocompletePredictions
                if (list == null) {
                    list = emptyList()
                }
                // As in kind 11, the list is never null, and the in-flight search flag is cleared
                // before refreshing.
                activity.predictions = list
                activity.isSearchActive = false
                activity.refreshList()
                return
            }
            // Loads an older page of chat messages and keeps the visible message in place.
            14 -> {
                val fragment = target as EventChatFragment
                // UI work is skipped when the fragment is detached or has no view, but
                // requestingOlder is reset on both paths so a later request can start.
                if (!fragment.isDetachedFromHost() && fragment.view != null) {
                    val resp = task.result as QueryResult?
                    fragment.loadingIndicator.setVisibility(View.GONE)
                    if (resp != null) {
                        val docs = resp.documents()
                        val scrollOffset = Ref.IntRef()
                        val anchor = Ref.ObjectRef<MessageDisplay?>()
                        val lastDoc = fragment.lastDocument
                        // Before merging, the display for the previous lastDocument is the anchor,
                        // and its current top is saved as the offset.
                        if (lastDoc != null) {
                            // remember where the anchor message sits before the list changes
                            anchor.element = fragment.messageDisplays[lastDoc.reference().path()]
                            scrollOffset.element = anchor.element?.top ?: 0
                        }
                        fragment.loadedCount = docs.size
                        if (!docs.isEmpty()) {
                            // The page's last document becomes the cursor for the next older page;
                            // an empty page keeps the old cursor.
                            fragment.lastDocument = ListUtils2.lastItem(docs) as ApiResponse
                        }
                        val added = fragment.messages.mergeDocs(ArrayList(docs))
                        fragment.renderMessages()
                        // When the merge adds nothing, no further pages are requested.
                        if (!added) {
                            fragment.hasMoreMessages = false
                        }
                        if (docs.size != 0 && added && anchor.element != null) {
                            // Posted to the main looper so the scroll restore runs after
                            // renderMessages has updated the list, and only when something was
                            // added and the anchor was found.
                            Handler(Looper.getMainLooper()).post(AnchorRunnable(fragment, anchor, scrollOffset, 11))
                        }
                    }
                    fragment.requestingOlder = false
                } else {
                    fragment.requestingOlder = false
                }
                return
            }
            // Lists and games are cleared before the result is read, so a failed or missing
            // document leaves an empty list.
            15 -> {
                val fragment = target as GameListFragment2
                fragment.eligibleGames.clear()
                val games = fragment.games
                games.clear()
                val resp = if (task.isSuccessful) task.result as ApiResponse? else null
                if (resp != null && resp.exists()) {
                    val data = resp.data()
                    if (data != null) {
                        // Badge counts update only when the host is MainActivity.
                        val activity = fragment.activity as? MainActivity
                        if (activity != null) {
                            activity.updateBadgeCounts(data)
                        }
                        val gameList = data["gamelist"]
                        // A gamelist that is not a list is skipped; each path becomes one
                        // GameDisplay, and the same paths go to MapPruner.retainKeys.
                        val list = gameList as? MutableList<String>
                        if (list != null) {
                            for (pathItem in list) {
                                val display = GameDisplay(pathItem, fragment)
                                games.add(display)
                            }
                            MapPruner.retainKeys(list)
                        }
                    }
                }
                // Runs on every outcome, so the refresh state always ends.
                fragment.finishRefresh()
                return
            }
            // Documents are appended without clearing fragment.lists; displayLists runs on both
            // paths.
            16 -> {
                val fragment = target as MyPlayerListsFragment
                val resp = task.result as QueryResult?
                if (resp == null) {
                    fragment.displayLists()
                } else {
                    val docs = resp.documents()
                    for (doc in docs) {
                        val playerList = PlayerList(doc)
                        fragment.lists.add(playerList)
                    }
                    fragment.displayLists()
                }
                return
            }
            // The cover is hidden first; an exception message is shown as an error, while success,
            // or an exception with no message, pops the navigation back.
            17 -> {
                val fragment = target as RecurringEventFragment
                fragment.loadCoverView.setVisibility(View.GONE)
                val exception = task.exception
                val message = exception?.message
                if (message != null) {
                    fragment.showError(message)
                } else {
                    val activity = fragment.activity as? NavigationActivity
                    if (activity != null) {
                        val state = NavigationActivity.STATE_NONE
                        activity.popBackTo(null)
                    }
                }
                return
            }
            // The activity finishes whatever the task's outcome.
            18 -> {
                val y = SubmitEventActivity.DEFAULT_CODE
                val activity = target as SubmitEventActivity
                if (task.exception == null) {
                    val b = task.isSuccessful
                }
                activity.finish()
                return
            }
            else -> {
                val fragment = target as TeamRandomizerFragment
                val resp = task.result as QueryResult?
                if (resp != null) {
                    val docs = resp.documents()
                    val game = fragment.game
                    game.attendees.clear()
                    val ref = Ref.IntRef()
                    // The counter starts at the count of documents with data, and every
                    // CountdownCallback started below shares it.
                    ref.element = docs.count { it.data() != null }
                    // Only documents with data are added and fetched, which keeps the fetch count
                    // equal to the starting counter; if no document has data, no fetch starts.
                    for (doc in docs) {
                        if (doc.data() != null) {
                            val attendee = Attendee(doc)
                            val game2 = fragment.game
                            game2.attendees.add(attendee)
                            val pending = PlayerRepository.pendingCallbacks
                            PlayerRepository.fetchPlayer(attendee.playerName, CountdownCallback(ref, fragment, attendee))
                        }
                    }
                }
                return
            }
        }
    }
}
