/*
 * Bundles many unrelated one-argument callbacks into a single Function1 whose four untyped fields
 * and argument are cast per kind, so each creator must pass values in the order its branch expects
 * or the cast throws ClassCastException. The branches set up lazy-layout prefetching, add items to
 * lazy lists, start a text input session, scale request timeouts by retry count, build team-row
 * views, assemble team names, and handle the results of invite, reaction, shared-list and
 * match-suggestion actions. Kinds 0 and 2 return an object for the caller to keep; the others
 * return Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.search.RequestCache as ApiClient
import app.auth.AuthManager
import app.backend.ActivityHolder
import app.jalrivik.RequestSender
import app.jalrivik.MatchupRandomizer as SuggestedMatchesLoader
import hosts.RetryableHost as CallRequest
import hosts.CallType
import app.lambdas.ComposeBlockLambda
import lazylist.LazyLayoutScope
import app.dialogs.AlertDialogs
import app.feed.FeedComposables
import linking.LinkingState as FeedState
import networking.NetworkingState as TournamentStats
import app.firebase.FirestoreProvider
import app.firebase.PaymentListLambda
import app.dordevik.flow.ListItemAccessor
import app.dordevik.flow.ViewModelCallbackReference
import app.handlers.ImageUrlModel
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import app.helpers.ViewUtils
import app.ui.ComposeSwitchLambda
import app.layout.SubcomposeState
import app.loading.LoadState
import app.loading.LoadingState
import app.model2.ChangeEvent
import app.model2.MatchSetConfig
import app.model2.PlayerList
import app.model2.PlayerProfile
import app.model2.Match as SuggestedMatch
import app.model2.TeamEntry
import app.model2.TournamentData
import app.modifier.UiModifier
import app.notifications.NotificationsComposables
import accounts.Holder14 as NotificationsState
import app.persistentmap.ComposableLambda
import app.runtime.StateValue
import app.session.Session
import app.textfield.EditCommandHandler
import app.textfield.FeedItemsLambda
import app.textfield.InputSessionDisposer
import app.textfield.TextFieldState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.input.TextFieldValue as TextValue
import io.ktor.client.features.HttpTimeout.HttpTimeoutCapabilityConfiguration as TimeoutConfig
import app.tournament.GameAttendeesFragment as AttendeesFragment
import app.tournament.CallbackLambda
import app.tournament.ConfirmDialog
import app.tournament.PoolMatchesFragment as CourtsFragment
import app.tournament.GameChatFragment
import app.tournament.PlayerViewHolder6 as ListRow
import app.tournament.MessageDialogFragment
import app.tournament.MyPlayerListsFragment
import app.tournament.ResultCallback3
import com.google.firebase.firestore.DocumentReference
import com.kg.torvevik.MessageDisplay
import com.kg.torvevik.R
import io.ktor.utils.io.internal.p_2
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Shared one-argument callback; [kind] selects which of the bundled behaviours runs. */
class UiCallbackHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind to 7, so the arguments land in the fields that the team-name branch reads:
     * players map, team id lists, tournament data and the result callback.
     */
    constructor(
        playersById: LinkedHashMap<*, *>,
        teams: List<*>,
        tournamentData: TournamentData,
        onTeamNames: Function1<*, *>
    ) : this(playersById, teams, tournamentData, onTeamNames, 7)

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The prefetch handle provider is built from fields two to four and installed on
                // the prefetch state in field one; the returned result object wraps that same
                // state.
                val handleProvider = PrefetchHandleProvider(
                    second as ItemContentFactory,
                    third as SubcomposeState,
                    fourth as PrefetchScheduler
                )
                val prefetchState = first as PrefetchState
                prefetchState.handleProvider = handleProvider
                PrefetchDisposeResult(prefetchState, 1)
            }
            1 -> {
                // Adds a header item, then a second fixed item, then one item per element of the
                // list in field four, in that order, so the header always comes first.
                val scope = p1 as LazyLayoutScope
                val tournamentStats = first as TournamentStats
                val header = ComposeSwitchLambda(tournamentStats, 6)
                scope.item(content = ComposableLambda(1612536507, header, true))
                val callbackReference = third as ViewModelCallbackReference
                val imageUrlModel = second as ImageUrlModel
                val block = ComposeBlockLambda(4, imageUrlModel, callbackReference)
                scope.item(content = ComposableLambda(-1566980558, block, true))
                val list = fourth as List<*>
                val size = list.size
                val listItemAccessor = ListItemAccessor(3, list)
                val paymentListLambda = PaymentListLambda(1, list, callbackReference)
                scope.items(size, null, listItemAccessor, ComposableLambda(-632812321, paymentListLambda, true))
                Unit
            }
            2 -> {
                val fieldState = first as TextFieldState
                // Input only starts while the field has focus; either way a new
                // InputSessionDisposer is returned.
                if (fieldState.hasFocus()) {
                    // The edit handler receives this empty reference, which is filled once the
                    // session exists, so the handler can reach a session that is created only
                    // after startInput returns.
                    val sessionRef = Ref.ObjectRef<TextInputSession>()
                    val processor = fieldState.processor
                    val callbacks = fieldState.callbacks
                    val editCommandHandler = EditCommandHandler(processor, callbacks, sessionRef)
                    val inputService = second as TextInputService
                    val platformInput = inputService.platformInput
                    platformInput.startInput(
                        third as TextValue,
                        fourth as ImeOptions,
                        editCommandHandler,
                        fieldState.onImeAction
                    )
                    // The new session is recorded in three places: the service's current session,
                    // the handler's reference and the field state.
                    val session = TextInputSession(inputService, platformInput)
                    inputService.currentSession.set(session)
                    sessionRef.element = session
                    fieldState.inputSession = session
                }
                InputSessionDisposer()
            }
            3 -> {
                val timeoutConfig = p1 as TimeoutConfig
                val apiClient = first as ApiClient
                val callType = third as CallType
                val timeouts = apiClient.timeouts
                // Ordinal 0 picks the read timeout and 1 the write timeout; any other call type
                // throws. With a 10000 ms base and retryCount 2, the socket timeout becomes 10000
                // × 3 = 30000 ms.
                val baseMillis = when (callType.ordinal) {
                    0 -> timeouts.readTimeout
                    1 -> timeouts.writeTimeout
                    else -> throw NoWhenBranchMatchedException()
                }
                // Longer timeout for each retry already made
                val millis: Long? = baseMillis * ((fourth as CallRequest).retryCount + 1)
                // The setter checks the value before it is stored.
                timeoutConfig.socketTimeoutMillis = millis
                Unit
            }
            4 -> {
                // Builds the notification list as a header, the feed body and, only while
                // loadState is LoadingState, a loading footer.
                val scope = p1 as LazyLayoutScope
                val notificationsState = second as NotificationsState
                val header = ComposeSwitchLambda(notificationsState, 14)
                scope.item(content = ComposableLambda(-1645463499, header, true))
                val stateValue = fourth as StateValue
                val modifier = third as UiModifier
                val loadState = first as LoadState
                val feedItems = FeedItemsLambda(modifier, notificationsState, loadState, stateValue, 1)
                scope.item(content = ComposableLambda(-2144290274, feedItems, true))
                if (loadState is LoadingState) {
                    scope.item(content = NotificationsComposables.loadingFooter)
                }
                Unit
            }
            5 -> {
                // Same layout as kind 4 but for the feed state, with FeedItemsLambda given 2
                // instead of 1 and the feed's own loading footer.
                val scope = p1 as LazyLayoutScope
                val feedState = second as FeedState
                val header = ComposeSwitchLambda(feedState, 15)
                scope.item(content = ComposableLambda(-1780057368, header, true))
                val stateValue = fourth as StateValue
                val modifier = third as UiModifier
                val loadState = first as LoadState
                val feedItems = FeedItemsLambda(modifier, feedState, loadState, stateValue, 2)
                scope.item(content = ComposableLambda(101086545, feedItems, true))
                if (loadState is LoadingState) {
                    scope.item(content = FeedComposables.loadingFooter)
                }
                Unit
            }
            6 -> {
                // Replaces the progress bar in the row with a seed label, a spacer and the team
                // name, inserted at positions 0, 1 and 2 so they keep that order ahead of any
                // existing children.
                val teamName = p1 as String
                val group: ViewGroup = first as LinearLayout
                group.removeView(second as ProgressBar)
                val context = third as Context
                val seedView = TextView(context)
                seedView.text = (fourth as TeamEntry).seedNumber.toString()
                val mainActivity = ActivityHolder.mainActivity
                val resources = context.resources
                // Text sizes and spacing scale with display density; at density 2 the seed text
                // size is 26 and setMargins receives 13, 26 and 0.
                val textSize = (13 * resources.displayMetrics.density).toInt()
                seedView.setTextSize(0, textSize.toFloat())
                seedView.setTextColor(ContextCompat.getColor(context, R.color.gold))
                seedView.textAlignment = 4
                ViewUtils.setMargins(seedView, textSize / 2, textSize, 0)
                group.addView(seedView, 0)
                // The seed label is 18 density-scaled pixels wide, 36 at density 2.
                seedView.layoutParams.width = (18 * context.resources.displayMetrics.density).toInt()
                seedView.layoutParams.height = -1
                seedView.setPadding(0, (1.5f * context.resources.displayMetrics.density).toInt(), 0, 0)
                seedView.gravity = 16
                val spacer = View(context)
                group.addView(spacer, 1)
                // The spacer is 5 by 4 density-scaled pixels, 10 by 8 at density 2.
                spacer.layoutParams.width = (5 * context.resources.displayMetrics.density).toInt()
                val gap = 4f
                spacer.layoutParams.height = (context.resources.displayMetrics.density * gap).toInt()
                val nameView = TextView(context)
                nameView.text = teamName
                nameView.setTextSize(0, (17 * context.resources.displayMetrics.density).toInt().toFloat())
                group.addView(nameView, 2)
                // Weight 1 lets the name take the row's leftover width, and the end margin leaves
                // 4 density-scaled pixels after it.
                val weightParams = nameView.layoutParams as? LinearLayout.LayoutParams
                if (weightParams != null) {
                    weightParams.weight = 1.0f
                }
                val marginParams = nameView.layoutParams as? LinearLayout.LayoutParams
                if (marginParams != null) {
                    marginParams.marginEnd = (gap * context.resources.displayMetrics.density).toInt()
                }
                Unit
            }
            7 -> {
                val loadedPlayers = p1 as List<PlayerProfile>
                val playersById = first as LinkedHashMap<String, PlayerProfile>
                // Loaded players are merged into the shared map by id, replacing any earlier entry
                // with the same id, before any names are built.
                for (player in loadedPlayers) {
                    playersById[player.id] = player
                }
                // One display name per team: its members joined, or a placeholder
                val teamNames = ArrayList<String>()
                for (teamIds in second as List<List<*>>) {
                    val tournamentData = third as TournamentData
                    // Each team's players are looked up by id and ids missing from the map are
                    // skipped, so a team is formatted with only the players already loaded.
                    val teams = (tournamentData.getEntriesById(teamIds as List<Int>) as Iterable<TeamEntry>).map { team ->
                        val players = ArrayList<PlayerProfile>()
                        for (playerId in team.players as Iterable<String>) {
                            val player = playersById[playerId]
                            if (player != null) {
                                players.add(player)
                            }
                        }
                        TeamEntry.formatPlayers(team, tournamentData.teamEntrySize, players)
                    }
                    // An empty id list gives "Team TBD", ids that match no entries give "Team
                    // ???", and otherwise the formatted teams are joined with " / ", so two teams
                    // formatted as X and Y become "X / Y".
                    var displayName = if (teamIds.isEmpty()) "Team TBD" else "Team ???"
                    if (teams.isNotEmpty()) {
                        displayName = teams.joinToString(" / ")
                    }
                    // Names are added in the same order as the id lists, one per list, and the
                    // whole list goes to the callback in field four.
                    teamNames.add(displayName)
                }
                (fourth as Function1<List<String>, Any?>).invoke(teamNames)
                Unit
            }
            8 -> {
                val dialogVc = p1 as ConfirmDialog
                // The dialog is dismissed before the request, and the same dialog is handed to
                // both the success and the failure callback.
                dialogVc.dismiss()
                val gamePath = first as String
                val uninvitePath = (second as PlayerProfile).id
                // teamId may be null; the request map still carries the key.
                val teamId = third as Int?
                val data = mapOf(
                    "gamePath" to gamePath,
                    "uninvitePath" to uninvitePath,
                    "teamId" to teamId
                )
                val attendeesFragment = fourth as AttendeesFragment
                RequestSender.sendRequest(
                    "removeInvite",
                    data,
                    onSuccess = CallbackLambda(6, dialogVc, attendeesFragment),
                    onFailure = ResultCallback3(dialogVc, 0)
                )
                Unit
            }
            9 -> {
                // The alert is shown on every call, and a null error falls back to a fixed
                // message.
                val error = p1 as String?
                val alert = AlertDialogs.create(error ?: "Reaction did not save properly.", "Emoji React")
                val chatFragment = first as GameChatFragment
                alert.show(chatFragment.parentFragmentManager, "gm_emojirct")
                // When a change event was given, its reactions are replaced by the given map or an
                // empty one, and the message display keyed by field four, if present, shows the
                // reaction values.
                val changeEvent = second as ChangeEvent?
                if (changeEvent != null) {
                    val reactions = third as Map<String, Any?>?
                    changeEvent.reactions = reactions ?: emptyMap<String, Any?>()
                    val messageDisplay = chatFragment.messageDisplays[fourth as String] as MessageDisplay?
                    if (messageDisplay != null) {
                        messageDisplay.setReactions(changeEvent.reactions.values.toList() as List<String>)
                    }
                }
                Unit
            }
            10 -> {
                val sender = p1 as PlayerProfile?
                val messageDialog = first as MessageDialogFragment
                // A null sender only shows an error message; otherwise the list is marked not
                // shared, its row redrawn, and approval requested.
                if (sender == null) {
                    messageDialog.showMessage("Unable to identify this shared list.")
                } else {
                    messageDialog.showMessage(
                        sender.name + " (@" + sender.username +
                            ") sent you a copy of this player list. If you don't want to keep it, you can swipe left on the row to delete it."
                    )
                    val playerList = second as PlayerList
                    playerList.isShared = false
                    val adapter = (third as MyPlayerListsFragment).getRecyclerView().adapter
                    if (adapter != null) {
                        adapter.notifyItemChanged((fourth as ListRow).position)
                    }
                    var playerDoc: DocumentReference? = null
                    // The approval call is made only when a user is signed in and the session has
                    // a player path; it sends the player document path and the list path.
                    if (AuthManager.instance().currentUser != null && Session.playerPath != null) {
                        val firestore = FirestoreProvider.firestore()
                        val playerPath = Session.playerPath!!
                        playerDoc = firestore.document(playerPath)
                    }
                    if (playerDoc != null) {
                        val functions = p_2.B()
                        val data = hashMapOf(
                            "playerPath" to playerDoc.path,
                            "listPath" to playerList.path
                        )
                        functions.getHttpsCallable("playerlists-approveSharedPlayerList").call(data)
                    }
                }
                Unit
            }
            else -> {
                val resultData = p1 as Map<*, *>
                (first as MessageDialogFragment).dismiss()
                // Nothing further happens unless the result holds a newMatches list.
                val newMatches = resultData["newMatches"] as? List<*>
                if (newMatches != null) {
                    val courtsFragment = second as CourtsFragment
                    val matchContext = courtsFragment.pool
                    // Team entry ids and suggested set configs are stored on the pool before
                    // matches are built, and each match is built from its raw map together with
                    // the pool's matchSetConfigs.
                    matchContext.teamEntryIds = third as List<Int>
                    courtsFragment.pool.suggestedMatchSetConfigs =
                        MatchSetConfig.CREATOR.parseSettingsList("suggestedMatchSetConfigs", resultData as Map<String, Any?>)
                    val teamList = courtsFragment.pool.matchSetConfigs
                    val suggestionContext = courtsFragment.pool
                    suggestionContext.matches = newMatches.map { SuggestedMatch(it as Map<String, Any?>, teamList) }
                    // With no suggested matches, a generator is created, given a weak reference to
                    // the fragment and the pool id, started, and stored on the fragment; otherwise
                    // loading stops and the table is redrawn. divisionData must be non-null here
                    // or the !! throws.
                    if (courtsFragment.pool.matches.isEmpty()) {
                        val activity = courtsFragment.activity
                        val loaderContext = courtsFragment.pool
                        val persistent = courtsFragment.poolPlay
                        val game = courtsFragment.game
                        val teamId = courtsFragment.divisionId
                        val tournamentData = courtsFragment.divisionData!!
                        val loader = SuggestedMatchesLoader(activity, loaderContext, persistent, game, teamId, tournamentData)
                        loader.callbackRef = WeakReference(courtsFragment)
                        loader.requestId = courtsFragment.pool.id
                        // With no seed given, the generator keeps its own default.
                        val sinceMillis = fourth as Long?
                        if (sinceMillis != null) {
                            loader.seed = sinceMillis
                        }
                        loader.prepareAndStart()
                        courtsFragment.matchGenerator = loader
                    } else {
                        courtsFragment.setLoading(false)
                        courtsFragment.refreshTable()
                    }
                }
                Unit
            }
        }
    }
}
