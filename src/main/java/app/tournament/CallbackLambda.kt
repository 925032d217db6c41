/*
 * Dispatches on caseId to one of twenty-nine numbered callback bodies or a fallback, each casting
 * the captured target and extra, and the invoked argument, to the types that case expects. The
 * cases cover dismissing dialogs and closing or popping screens, merging loaded data into
 * fragments, sending a server request, reordering filter choices, and building transition, overlay
 * and header values. Build an instance with the case id and the two captured values. The argument
 * passed to invoke must also suit that case, because a mismatched cast throws ClassCastException.
 * Cases 22 to 28 return a spec, state or disposer for the caller, and the other cases return Unit.
 */
package app.tournament

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.emojipicker.EmojiPickerView
import app.actions.FragmentActionLambda
import app.fenvotro.MapUtils
import app.checkout.ActionHandlerLambda
import app.handlers.DispatchLambda
import app.dispatch.SignInHelpers
import app.dispatch.TaskRunnable
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.BracketPlay
import app.model2.ChangeEvent
import app.model2.DivisionSettings
import app.model2.Match
import app.model2.PlayerProfile
import app.model2.Pool
import app.overlays.OverlayContent
import app.screens.OverlayState
import app.screens.ScreenState
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.RequestSender
import arrays.ArrayUtils
import content.OutgoingBody
import coroutines.ScopeLauncher
import coroutines.StartMode
import disposal.SimpleDisposable
import drawing.DrawItem
import drawing.DrawScope
import effects.EffectDisposer
import headerops.AppendHeaderLambda
import headers.HeaderBuilder
import headers.HeaderSet
import links.LinkResult
import links.uri
import looper.HandlerScheduler
import motion.AnimationEntry
import motion.AnimationSpecs
import motion.AwaitBlock
import motion.ChildAnimation
import motion.MotionSpec
import motion.TransitionHolder
import motion.TransitionNode
import motion.TransitionObserver
import motion.TransitionSegment
import runtime.ObservableValue
import scheduling.ResumeTask
import scopes.TaskScope
import transitions.ContentLayer
import transitions.ContentSizing
import transitions.ResizeRule
import transitions.TransitionRoot
import units.PackedOffsets
import units.PackedSize
import java.util.Date

/**
 * caseId picks the body, and target and extra are fixed at construction, so one instance runs the
 * same case with the same captured values on every call.
 */
class CallbackLambda(val caseId: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {

    /**
     * The expected type of arg differs per case, and a null arg is accepted only where it is cast
     * to a nullable type (cases 2, 3, 9 and 11).
     */
    override fun invoke(arg: Any?): Any? {
        // Because of the else branch, any caseId outside 0 to 28, negatives included, runs the
        // header-merging body instead of failing.
        return when (caseId) {

            0 -> {
                (target as MessageDialogFragment).dismiss()
                // The activity is null when the fragment is not attached, and then the safe call
                // skips finish.
                val activity = (extra as AddCoOrganizersFragment).activity
                activity?.finish()
                Unit
            }
            1 -> {
                (target as MessageDialogFragment).dismiss()
                (extra as AddCoachFragment).activity?.finish()
                Unit
            }
            2 -> {
                val profile = arg as PlayerProfile?
                val fragment = target as MutualsFragment
                // A null profile is not cached, but the in-flight count still drops below, so
                // every completed lookup is counted whether or not it found a profile.
                if (profile != null) fragment.pathCache[extra as String] = profile
                fragment.inFlight--
                if (!fragment.loading) {
                    fragment.loading = true
                    Handler().postDelayed(TaskRunnable(fragment, 11), 100L)
                }
                Unit
            }
            3 -> {
                val player = arg as PlayerProfile?
                val completion = extra as Date
                val fragment = target as ConnectionsFragment
                // The player may be null and is passed on unchanged, together with the Date
                // captured in extra.
                fragment.addConnection(player, completion)
                Unit
            }
            4 -> {
                (target as MessageDialogFragment).dismiss()
                val activity = (extra as EditDivisionFragment).activity
                // The back stack is popped only when the host is a NavigationActivity; on any
                // other host the dialog is dismissed and nothing else happens.
                val nav = activity as? NavigationActivity
                if (nav != null) {
                    NavigationActivity.STATE_NONE
                    nav.popBackTo(null)
                }
                Unit
            }
            5 -> {
                (target as MessageDialogFragment).dismiss()
                val activity = (extra as EditRecurringTemplateDialog).activity
                val nav = activity as? NavigationActivity
                if (nav != null) {
                    NavigationActivity.STATE_NONE
                    nav.popBackTo(null)
                }
                // The template-changed notification is sent whatever the host type is, after any
                // pop.
                ObserverRegistry.notifyObservers(EventType.RECURRING_EVENT_TEMPLATE_CHANGED, null)
                Unit
            }
            6 -> {
                (target as ConfirmDialog).dismiss()
                val fragment = extra as GameAttendeesFragment
                // The invite lists are cleared before reloadGame, so the reload starts without the
                // lists held before.
                fragment.inviteLists = null
                fragment.reloadGame()
                Unit
            }
            7 -> {
                val fragment = extra as GameAttendeesFragment
                (target as MessageDialogFragment).dismiss()
                // Tabs are rebuilt only when the selected tab shows the INVITED roster; on other
                // tabs only the dialog closes.
                if (fragment.getSelectedTabState().playerType == RosterMode.INVITED)
                    fragment.rebuildTabs(RosterMode.INVITED)
                Unit
            }
            8 -> {
                val fragment = target as UpcomingGamesFragment
                val cacheKey = extra as String
                // remove returns true only if the key was pending, so a duplicate or unknown key
                // schedules no update.
                if (fragment.pendingPhotoPaths.remove(cacheKey))
                    fragment.scheduleUpdate()
                Unit
            }
            9 -> {

                // A null LinkResult or a null uri both give a null shortLink and take the failure
                // branch.
                val shortLink = (arg as LinkResult?)
                        ?.uri
                        ?.toString()
                val handler = target as ActionHandlerLambda?
                if (shortLink == null) {
                    // The handler may be null, and then the failure is dropped; on success the
                    // same handler is handed to saveDynamicLink.
                    handler?.invoke("n/a", "Failed to create link.")
                } else {
                    (extra as DynamicLinkCreator).saveDynamicLink(shortLink, handler)
                }
                Unit
            }
            10 -> {
                val fragment = target as MatchConfigDialogFragment
                fragment.dismiss()
                // Only the pool-play configuration is applied; for other config types the dialog
                // is dismissed and nothing else happens.
                if (fragment.configType == BracketConfigType.PoolPlay) {
                    val stage = fragment.poolPlay
                    val poolList = stage?.playoffGroups
                    if (!poolList.isNullOrEmpty()) {
                        for (pool in fragment.poolPlay!!.playoffGroups!!) {
                            // Every pool is given the same list instance from extra, so a later
                            // change to that list is seen by all of them.
                            pool.matchSetConfigs = extra as ArrayList<DivisionSettings>
                            for (match in pool.matches!!) {
                                val configs = pool.matchSetConfigs
                                // Matches that already have their own set configs keep them, and
                                // only the others take the pool's list.
                                if (!match.hasSetConfigs)
                                    match.setConfigs = configs
                            }
                        }
                    }

                }
                Unit
            }
            11 -> {
                val fragment = target as EventChatFragment
                val channel = (extra as ChangeEvent).path
                val headerView = arg as View?

                val activity = fragment.activity
                val nav = activity as? NavigationActivity
                if (nav != null) {
                    // The back handler is set only when the host is a NavigationActivity; on
                    // other hosts nothing is set.
                    nav.backCallback = FragmentActionLambda(fragment, 12)
                }
                fragment.currentChannel = channel
                fragment.emojiPickerContainer.setVisibility(View.VISIBLE)

                // The old header is removed before the new one is stored, so the container holds
                // at most one header; a null arg just removes the old one.
                val oldHeader = fragment.headerView
                if (oldHeader != null)
                    fragment.emojiPickerContainer.removeView(oldHeader)
                fragment.headerView = headerView
                if (headerView != null) {
                    // Index 0 makes the header the container's first child.
                    fragment.emojiPickerContainer.addView(headerView, 0)

                    // the header sits above the emoji picker
                    val params = headerView.layoutParams as ConstraintLayout.LayoutParams
                    // 0 is ConstraintLayout's PARENT_ID, so the header's top, start and end attach
                    // to the parent and its bottom attaches to the picker's top.
                    params.topToTop = 0
                    params.bottomToTop = (fragment.binding!!.countText as EmojiPickerView).getId()
                    params.startToStart = 0
                    params.endToEnd = 0
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT

                }
                Unit
            }
            12 -> {
                val dialog = (arg as ConfirmDialog)
                dialog.showEntry()
                val fragment = target as TeamChangeDialogFragment
                val gamePath = fragment.game.docPath
                val teamEntryId = fragment.teamEntry.id
                val removePlayerPath = extra as String
                // linkedMapOf keeps insertion order, so the parameters go out in this order, with
                // divisionId added last when present.
                val params = linkedMapOf<String, Any?>(
                        Pair("gamePath", gamePath),
                        Pair("teamEntryId", teamEntryId),
                        Pair("removePlayerPath", removePlayerPath)
                )
                // The divisionId key is added only when matchId is non-null, and it takes
                // matchId's value.
                fragment.matchId?.let { MapUtils.putEntry(it, params, "divisionId") }
                // On success DispatchLambda case 16 gets the dialog, the fragment and the removed
                // path; on failure ConfirmDialogCallback case 13 gets the dialog.
                RequestSender.sendRequest("tournaments-removePlayerFromTeam",
                        params,
                        errorMessage = "Error while attempting to remove from team.",
                        onSuccess = DispatchLambda(dialog, fragment, removePlayerPath, 16),
                        onFailure = ConfirmDialogCallback(dialog, 13)
                )
                Unit
            }
            13 -> {
                (target as MessageDialogFragment).dismiss()
                (extra as MatchScoreFragment).initLocalSets()
                Unit
            }
            14 -> {
                val fragment = target as PoolMatchesFragment
                val begins = extra as ChoiceFragment
                @Suppress("UNCHECKED_CAST")
                val timeStrings = (arg as List<String>)

                val poolIds = fragment.pool.teamEntryIds!!
                        .map { it.toString() }
                        .toMutableList()
                // The list is copied, so the removals and insertions below leave the caller's list
                // untouched.
                val readableTimeStrings = ArrayList(timeStrings)

                // 0 stays the id when there is no division data or no entry contains the match.
                var teamEntryId: Int? = 0
                val divisionData = fragment.divisionData
                if (divisionData != null) {
                    // A reference is built only when a user is signed in and a user doc path is
                    // known; otherwise a null path goes to the lookup.
                    val ref = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null)
                        FirestoreProvider.firestore()
                                .b(SignInHelpers.userDocPath!!)
                    else
                        null
                    val entry =
                            divisionData.findEntryContainingMatch(ref?.path())
                    teamEntryId = if (entry != null) entry.id else 0
                }
                // the signed-in user's team is listed first, right after the no-filter entry
                val index = poolIds.indexOf(teamEntryId.toString())
                // Example: ids [5,9,12] with times [a,b,c] and user team 9 become [9,5,12] and
                // [b,a,c], then [nofilter,9,5,12] and [Show All Matches,b,a,c]. If the id is not
                // found, index is -1 and the order is unchanged.
                if (index != -1) {
                    val id = poolIds.removeAt(index)
                    val time = readableTimeStrings.removeAt(index)
                    poolIds.add(0, id)
                    readableTimeStrings.add(0, time)
                }
                poolIds.add(0, "nofilter")
                readableTimeStrings.add(0, "Show All Matches")
                begins.setItems(poolIds, readableTimeStrings)
                Unit
            }
            15 -> {
                (target as MessageDialogFragment).dismiss()
                val fragment = extra as PoolMatchesFragment
                // Clearing the pending changes and hiding the save button leave no unsaved
                // pool-play edits on display.
                fragment.pendingChanges = null
                fragment.poolPlaySaveButton.setVisibility(View.GONE)
                Unit
            }
            16 -> {
                val fragment = target as PoolMatchesFragment
                // Cases 16 and 17 both end loading, store one pool field from extra, then redraw
                // the table.
                fragment.setLoading(false)
                fragment.pool.customCourtNames =
                        extra as ArrayList<String>
                fragment.refreshTable()
                Unit
            }
            17 -> {
                val fragment = target as PoolMatchesFragment
                fragment.setLoading(false)
                fragment.pool.name = extra as String
                fragment.refreshTable()
                Unit
            }
            18 -> {
                @Suppress("UNCHECKED_CAST") val config = arg as Map<String, Any?>
                var matchList: List<Map<String, Any?>>? = null
                val matchesRaw = config["newMatches"]
                // Only a List value is used; a missing key or another type leaves matchList null,
                // and the pool is not touched.
                if (matchesRaw is List<*>)
                    matchList = matchesRaw as List<Map<String, Any?>>

                if (matchList != null) {
                    val configs =
                            DivisionSettings.CREATOR.parseSettingsList(
                                    "suggestedMatchSetConfigs",
                                    config
                            )
                    val pool = target as Pool
                    pool.suggestedMatchSetConfigs = configs
                    // The matches are rebuilt from the raw maps using pool.matchSetConfigs, not
                    // the suggested configs just parsed.
                    pool.matches =
                            matchList.map { Match(it, pool.matchSetConfigs) }

                }
                (extra as CountdownAction).invoke()
                Unit
            }
            19 -> {
                val dialog = arg as ConfirmDialog
                dialog.dismiss()
                val play = extra as BracketPlay
                // The confirm dialog is dismissed before the seeding screen opens with the
                // captured bracket play.
                TournamentStatusFragment.openBracketSeeding(target as TournamentStatusFragment, play)
                Unit
            }
            20 -> {
                (target as HandlerScheduler).handler.removeCallbacks(extra as ResumeTask)
                Unit
            }
            21 -> {
                val drawScope = arg as DrawScope
                val p = extra as ContentLayer
                val layerIndex = p.layerIndex.floatValue()
                val item = target as DrawItem
                // Placement starts from the packed origin (0,0), so the item's offsetCorrection is
                // the whole offset applied.
                val position = ArrayUtils.packInts(0, 0)
                DrawScope.prepareItem(drawScope, item)
                item.placeAt(PackedOffsets.add(position, item.offsetCorrection), layerIndex, null)
                Unit
            }
            22 -> {
                val transition = arg as TransitionSegment
                val rootScope = target as TransitionRoot
                // A state with no size entry gets the packed value 0L, and the same holds for the
                // target state below.
                val initialSize = (rootScope.sizeMap.get(transition.initialState()) as ObservableValue<*>?)
                        ?.let { (it.value as PackedSize).packedValue }
                        ?: 0L
                val targetSize = (rootScope.sizeMap.get(transition.targetState()) as ObservableValue<*>?)
                        ?.let { (it.value as PackedSize).packedValue }
                        ?: 0L
                val rule = (extra as ContentSizing).ruleState.value as ResizeRule?
                val transformed = if (rule != null)
                    rule.specFactory.invoke(
                            PackedSize(initialSize),
                            PackedSize(targetSize)
                    ) as MotionSpec?
                else
                    null
                // the trailing mask marks the arguments left at their defaults
                if (transformed != null) transformed else AnimationSpecs.defaultSpec(0.0f, null, 7)
            }
            23 -> {
                val play = arg as ScreenState
                val initialOverlay = target as OverlayContent
                val openDivisionId = extra as Int?
                val overlay = OverlayState(initialOverlay, openDivisionId)
                // the trailing mask marks the arguments left at their defaults
                ScreenState.copyWith(play, false, null, null, overlay, 15)
            }
            24 -> {
                val scope = target as TransitionHolder
                val obs = extra as TransitionObserver
                // The observer is registered and the active flag is set before the disposer is
                // returned, and the disposer holds the same scope and observer.
                scope.observers.add(obs)
                scope.activeState.value = true
                EffectDisposer(13, scope, obs)
            }
            25 -> {
                val scope = target as TaskScope
                val cont = extra as TransitionNode
                ScopeLauncher.launch(
                        scope, null, StartMode.UNDISPATCHED,
                        AwaitBlock(cont, null),
                        1
                )
                // A fresh SimpleDisposable(1) is returned after the launch.
                SimpleDisposable(1)
            }
            26 -> {
                val result = target as TransitionNode
                val waiter = extra as TransitionNode
                // Cases 26 and 28 add to a list on the node, then return a disposer built from the
                // same node and item.
                result.children.add(waiter)
                EffectDisposer(14, result, waiter)
            }
            27 -> {
                val result = target as TransitionNode
                val awaiter = extra as AnimationEntry
                // Unlike cases 26 and 28, this case adds nothing to the node before returning the
                // disposer.
                EffectDisposer(15, result, awaiter)
            }
            28 -> {
                val result = target as TransitionNode
                val callback = extra as ChildAnimation
                result.animations.add(callback)
                EffectDisposer(16, result, callback)
            }
            else -> {
                // The target set's entries are appended first and the body's header values after
                // them, all into the same builder through AppendHeaderLambda case 17.
                val cache = arg as HeaderBuilder
                (target as HeaderSet).forEachEntry(AppendHeaderLambda(cache, 17))
                (extra as OutgoingBody).headerValues().forEachEntry(AppendHeaderLambda(cache, 17))
                Unit
            }
        }
    }
}
