/*
 * Routes two-argument callbacks for several screens through one class: the constructor captures a
 * target object and an integer, and invoke uses that integer to pick a branch. Most branches treat
 * the arguments as a fragment-result request key and a Bundle. They check the key, cast the target
 * to the screen type they expect, and then either update that screen's state or send a tournament
 * API request with follow-up callbacks. The remaining branches check Compose animation states, run
 * a Compose content call, or copy HTTP headers. The target's type must match the selector, or the
 * branch's cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tournament

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.Composer
import androidx.core.app.ActivityCompat
import app.client.DispatchLambda
import app.events.ui.ErrorMessageHandler
import app.model2.BracketPlay
import app.model2.IdOrderSelector
import app.model.Player
import app.model2.Pool
import app.model2.PoolPlayConfig
import app.tasks.ConversationTaskListener
import app.jalrivik.TournamentApi
import app.dialogs.MessageDialog
import com.kg.torvevik.AttendeePlayerView
import com.kg.torvevik.ui.SubmitEventActivity
import com.kg.torvevik.ui.UserSettingsActivity
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import fcsheet.SheetActivityAccess
import kotlin.jvm.internal.Lambda

// Shared two-argument callback; _argc selects which listener body runs for the captured target.
class ResultListenerLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * The captured object that each branch casts to its own expected type; pairing a target with
     * the wrong _argc makes that cast throw ClassCastException.
     */
    @JvmField
    val target: Any
    /**
     * Branch selector read by invoke: 0 through 9 pick a specific handler, and any other value
     * falls to the header-forwarding branch. It does not set the arity, which super fixes at 2.
     */
    @JvmField
    val _argc: Int

    /**
     * The base Lambda always gets arity 2; the arity parameter is stored only as the selector.
     */
    constructor(capturedThis: Any, arity: Int) : super(2) {
        this.target = capturedThis
        this._argc = arity
    }

    /**
     * Returns Unit from every branch except selector 8, which returns the Boolean from its state
     * check.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (_argc) {
            // Handles the name entered in the title edit dialog for NewConversationFragment2;
            // results under any other key are ignored.
            0 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                if (requestKey == "simpleTitleEditDialog") {
                    val teamName = bundle.getString("nameVal")
                    val fragment = target as NewConversationFragment2
                    // With no selected players there is nothing to create, so the hosting activity
                    // is finished; teamName may be null and is passed on unchanged otherwise.
                    if (fragment.selectedPlayers == null) {
                        fragment.activity?.finish()
                    } else {
                        val fragMgr = fragment.getParentFragmentManager()
                        val uids = fragment.selectedPlayers!!
                        app.ui.helpers.AppComposeHelpers.createConversation(fragMgr, uids, teamName, fragment)
                    }
                }
            }
            // Only a message dialog tagged "sec_locperm" triggers the fine-location request; other
            // tags under the same key do nothing. Request code 1 is what the activity's permission
            // result callback receives.
            1 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                if (requestKey == "simpleMsgDialog") {
                    val dlogTag = bundle.getString("fragTag")
                    if ("sec_locperm" == dlogTag) {
                        val activity = target as SubmitEventActivity
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                    }
                }
            }
            2 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                // The "teamEntryEdit" key only shows the layout again and schedules a refresh; its
                // bundle is not read.
                val teamEntryEdit = requestKey == "teamEntryEdit"
                val fragment = target as ParticipantsSeedingFragment
                if (teamEntryEdit) {
                    fragment.setLayoutVisible(true)
                    fragment.scheduleRefresh()
                } else if ("addteammanuallyfrag" == requestKey) {
                    // A missing player path list becomes an empty list, so the add-team request is
                    // still sent.
                    val playerPathList = bundle.getStringArrayList("playerPaths")
                    val selectedPlayerList: List<String>
                    if (playerPathList != null) {
                        selectedPlayerList = playerPathList.toList()
                    } else {
                        selectedPlayerList = emptyList()
                    }
                    fragment.setLayoutVisible(true)
                    val reqData = mutableMapOf<String, Any?>(
                        "gamePath" to fragment.game.docPath,
                        "teamPlayerPaths" to selectedPlayerList
                    )
                    // divisionId is added only when set, so the request carries that key only for
                    // games with a division.
                    val divisionId = fragment.divisionId
                    if (divisionId != null) {
                        reqData["divisionId"] = divisionId
                    }
                    // Success and failure are routed to ResultCallback2 on the same fragment with
                    // selectors 2 and 3.
                    TournamentApi.sendRequest(
                        "tournaments-addTeamManually",
                        reqData,
                        errorMessage = "Error occurred while adding team.",
                        onSuccess = ResultCallback2(fragment, 2),
                        onFailure = ResultCallback2(fragment, 3)
                    )
                }
            }
            // Adds a player typed into the title edit dialog to TeamRandomizerFragment; a null
            // name leaves the model and the views unchanged.
            3 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                if (requestKey == "simpleTitleEditDialog") {
                    val name = bundle.getString("nameVal")
                    val fragment = target as TeamRandomizerFragment
                    if (name != null) {
                        val player = Player()
                        // The id and path share the counter (playerCount, from 1), so successive
                        // extra players get "ep1", "ep2", and so on. The counter advances only
                        // after both are assigned.
                        player.assignId("ep" + fragment.playerCount)
                        player.name = name
                        player.assignPath("extra_player_" + fragment.playerCount)
                        val pendingChecked = fragment.pendingCoedAdd
                        if (pendingChecked != null) {
                            // A pending coed side is keyed by the new player's path, then
                            // cleared so it does not carry over to the next player.
                            fragment.coedAssignments[player.path] = pendingChecked
                        }
                        fragment.players.add(player)
                        val view: AttendeePlayerView = fragment.createPlayerView(player, false)
                        // The new row goes at scrollMarker, and the index then advances so the next
                        // extra player lands after it.
                        fragment.verticalLayout.addView(view, fragment.scrollMarker)
                        fragment.addedViews.add(view)
                        fragment.scrollMarker++
                        fragment.playerCount++
                        fragment.pendingCoedAdd = null
                        // Scroll once the new row pushes the list past the visible area.
                        if (fragment.verticalLayout.height > fragment.scrollView.height) {
                            // The scroll is posted as a later main-thread message rather than run
                            // inline, using RandomizerRunnable with selector 2.
                            Handler(Looper.getMainLooper()).post(RandomizerRunnable(fragment, 2))
                        }
                    }
                }
            }
            // Sends a manual bracket adjustment; "newMatchTeams" is cast to a map without checking
            // its contents and forwarded unchanged.
            4 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                if (requestKey == "BracketManualShifterFragmentResult") {
                    val newMatchTeams = bundle.get("newMatchTeams") as Map<String, Any>
                    val fragment = target as BracketManualShifterFragment
                    // A message dialog tagged "tbp_bma_load" is shown before the request is sent,
                    // and both callbacks receive it, with selectors 19 and 20.
                    val loadDlog = MessageDialogFragment()
                    loadDlog.setArguments(bundles.BundleUtils.toBundle("BV_OKTXT" to "OK"))
                    loadDlog.show(fragment.getParentFragmentManager(), "tbp_bma_load")
                    val game = fragment.game
                    val reqData = mutableMapOf<String, Any?>(
                        "gamePath" to game.docPath,
                        "newMatchTeams" to newMatchTeams
                    )
                    val divisionId = fragment.divisionId
                    if (divisionId != null) {
                        reqData["divisionId"] = divisionId
                    }
                    // The fragment's bracketPlayerId is sent under the key "bracketPlayId", and
                    // only when it is non-null.
                    val bracketPlayerId = fragment.bracketPlayerId
                    if (bracketPlayerId != null) {
                        reqData["bracketPlayId"] = bracketPlayerId
                    }
                    TournamentApi.sendRequest(
                        "tournaments-bracketMatchTeamsAdjust",
                        reqData,
                        errorMessage = "Error while adjusting bracket.",
                        onSuccess = ErrorMessageHandler(loadDlog, 19),
                        onFailure = ErrorMessageHandler(loadDlog, 20)
                    )
                }
            }
            // Each config result replaces the tournament's list with a one-element list holding
            // the returned config; a missing config, or a game without a tournament, leaves the
            // lists untouched.
            5 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                val poolPlayResult = requestKey == "poolPlayConfig"
                val fragment = target as TournamentSetupFragment
                if (poolPlayResult) {
                    val playConfig = bundle.getParcelable<PoolPlayConfig>("poolPlay")
                    if (playConfig != null) {
                        val tournament = fragment.game.tournament
                        if (tournament != null) {
                            tournament.poolPlays = listOf(playConfig)
                        }
                    }
                } else if ("bracketPlayConfig" == requestKey) {
                    val playConfig = bundle.getParcelable<BracketPlay>("bracketPlay")
                    if (playConfig != null) {
                        val tournament = fragment.game.tournament
                        if (tournament != null) {
                            tournament.bracketPlays = listOf(playConfig)
                        }
                    }
                }
            }
            // A "tableEdit" result either reassigns pool members or reorders pools, depending on
            // the dialog's tag; "tournamentPoolFrag" saves the pools only when savePressed is
            // true.
            6 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                val resultReceived = requestKey == "tableEdit"
                val fragment = target as TournamentPoolsFragment
                if (resultReceived) {
                    // A missing id list is treated as empty.
                    val poolItemList = bundle.getStringArrayList("newItemIds")?.toMutableList() ?: ArrayList<String>()
                    val poolItemIds = poolItemList
                    val tag: String = bundle.getString("tag", "")
                    if ("apm" == tag) {
                        // Builds a copy of each active group with its matches cleared. The
                        // originals stay untouched until the copies are assigned back, and toList
                        // copies keep edits from reaching the source lists.
                        val emptyMatchesList = fragment.poolPlay.getActiveGroups().map { pool ->
                            val pool2 = Pool(pool.id)
                            pool2.teamEntryIds = pool.teamEntryIds.toList()
                            pool2.matches = emptyList()
                            pool2.name = pool.name
                            pool2.courtCount = pool.courtCount
                            pool2.customCourtNames = pool.customCourtNames.toList()
                            pool2.defaultMatchSetConfigs = pool.defaultMatchSetConfigs?.toList()
                            pool2.suggestedMatchSetConfigs = pool.suggestedMatchSetConfigs?.toList()
                            pool2.matchSetConfigs = pool.matchSetConfigs.toList()
                            pool2.courtOffset = pool.courtOffset
                            pool2.defaultMatchCountPerEntry = pool.defaultMatchCountPerEntry
                            pool2.maxSetsPerMatch = pool.maxSetsPerMatch
                            pool2
                        }
                        // Item ids are team entry ids, separated by "pool_" markers; a final marker closes the last pool.
                        var tmpMemberIds = ArrayList<Int>()
                        var poolMemberIndex = 0
                        // The index-0 item is skipped, so it only opens the first pool. Example:
                        // ["pool_a","3","5","pool_b","7"] yields pools [3,5] and [7], the second
                        // closed by the synthetic "pool_end".
                        for (i in 0..poolItemIds.size) {
                            val memberId = if (i < poolItemIds.size) poolItemIds.get(i) else "pool_end"
                            if (i != 0) {
                                if (memberId.startsWith("pool_")) {
                                    // While matches remain, the minimum is sideSize * 2 /
                                    // teamEntrySize, with teamEntrySize defaulting to sideSize
                                    // (giving 2). Example: sideSize 2 and teamEntrySize 1 give 4;
                                    // otherwise the game's minPoolMembers applies.
                                    val prevMemberCount = fragment.game.getDivisionGameType(fragment.divisionId).sideSize()
                                    val perPoolMembers = prevMemberCount * 2 / (fragment.division?.teamEntrySize ?: prevMemberCount)
                                    val minMemberCount = if (fragment.poolPlay.hasMatchesLeft()) perPoolMembers else fragment.game.minPoolMembers
                                    if (tmpMemberIds.size < minMemberCount) {
                                        // Returning on the first undersized pool leaves the
                                        // fragment unchanged, because the copies have not been
                                        // stored yet.
                                        MessageDialog.newMessageDialog("Pools must have at least " + minMemberCount + " members.", "Adjust Pool Members").show(fragment.getParentFragmentManager(), "tpp_apm_minps")
                                        return Unit
                                    }
                                    // Member groups are matched to pools by position in the active
                                    // group order, not by the marker's id.
                                    val pool = emptyMatchesList.get(poolMemberIndex)
                                    pool.teamEntryIds = tmpMemberIds
                                    tmpMemberIds = ArrayList<Int>()
                                    poolMemberIndex++
                                } else {
                                    // One non-numeric id aborts the whole edit with a message,
                                    // again before anything is stored.
                                    val teamId = memberId.toIntOrNull()
                                    if (teamId == null) {
                                        MessageDialog.newMessageDialog("Unable to parse team id.", "Adjust Pool Members").show(fragment.getParentFragmentManager(), "tpp_apm_ptid")
                                        return Unit
                                    }
                                    tmpMemberIds.add(teamId)
                                }
                            }
                        }
                        // If every pool keeps its size, remap the existing matches locally instead of regenerating them.
                        for ((i, pool) in emptyMatchesList.withIndex()) {
                            if (pool.teamEntryIds.size != fragment.poolPlay.getActiveGroups().get(i).teamEntryIds.size) {
                                break
                            }
                            // The remap is reached only at the last index, which means every
                            // earlier pool passed the size check as well.
                            if (i == emptyMatchesList.size - 1) {
                                for ((i, pool) in emptyMatchesList.withIndex()) {
                                    val parentPool = fragment.poolPlay.getActiveGroups().get(i)
                                    pool.matches = parentPool.remapTeamEntryIds(parentPool.teamEntryIds, pool.teamEntryIds)
                                }
                                // The local remap replaces playoffGroups and redraws, then returns
                                // without any server request.
                                fragment.poolPlay.playoffGroups = emptyMatchesList
                                fragment.rebuildPoolCards()
                                return Unit
                            }
                        }
                        fragment.setLoading(true)
                        // Every pool's CountdownAction shares this one IntRef, which starts at the
                        // number of pools.
                        val countdownValue = kotlin.jvm.internal.Ref.IntRef()
                        countdownValue.element = emptyMatchesList.size
                        for (pool in emptyMatchesList) {
                            val countdownAction = CountdownAction(countdownValue, fragment, emptyMatchesList)
                            val reqData = mutableMapOf<String, Any?>(
                                "gamePath" to fragment.game.docPath,
                                "poolId" to pool.id,
                                "newTeamEntryIds" to pool.teamEntryIds,
                                "numCourts" to pool.courtCount
                            )
                            val divisionId = fragment.divisionId
                            if (divisionId != null) {
                                reqData["divisionId"] = divisionId
                            }
                            // poolPlayId is put into the request even when it is null.
                            reqData.put("poolPlayId", fragment.poolPlayId)
                            // One request goes out per pool. Success goes to CallbackLambda with
                            // selector 18, carrying the pool and the shared countdown action;
                            // failure goes to PoolActionCallback2 with selector 1.
                            TournamentApi.sendRequest(
                                "tournaments-generateMatches",
                                reqData,
                                onSuccess = CallbackLambda(18, pool, countdownAction),
                                onFailure = PoolActionCallback2(fragment, 1)
                            )
                        }
                    } else {
                        // Any other tag only reorders pools. An empty playoffGroups is first
                        // seeded from groups, then sorted through IdOrderSelector 8 using the
                        // order of poolItemIds.
                        fragment.saveButton.setVisibility(View.VISIBLE)
                        if (fragment.poolPlay.playoffGroups.isEmpty()) {
                            val initialList = fragment.poolPlay.groups.toList()
                            fragment.poolPlay.playoffGroups = initialList
                        }
                        val newList = fragment.poolPlay.playoffGroups.sortedWith(SelectorComparator(IdOrderSelector(8, poolItemIds), 0))
                        fragment.poolPlay.playoffGroups = newList
                        fragment.rebuildPoolCards()
                    }
                } else if ("tournamentPoolFrag" == requestKey && bundle.getBoolean("savePressed", false)) {
                    fragment.savePools()
                }
            }
            // Acts only when the dialog was confirmed. The tag "dlte_acct_confirm" deletes the
            // account; any other tag logs out, using the "logout_confirm" dialog.
            7 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                if (requestKey == "confirmDialog") {
                    val yesPressed = bundle.getBoolean("confirmed", false)
                    if (yesPressed) {
                        val dlogTag = bundle.getString("dlogTag")
                        val activity = target as UserSettingsActivity
                        if ("dlte_acct_confirm" == dlogTag) {
                            // as? yields null when no fragment has the tag or it is not a
                            // ConfirmDialog; showEntry is then skipped and null is passed to the
                            // listener.
                            val dlogFrag = activity.getSupportFragmentManager().findFragmentByTag("dlte_acct_confirm") as? ConfirmDialog
                            dlogFrag?.showEntry()
                            val fc = io.ktor.utils.io.internal.p_2.B()
                            val reqData = hashMapOf<String, Any?>(
                                "playerPath" to activity.getProfile().path
                            )
                            // The "player-deleteAccount" callable receives the profile path, and
                            // its result is handled by ConversationTaskListener with selector 28,
                            // given the dialog and the activity.
                            fc.getHttpsCallable("player-deleteAccount").call(reqData).continueWith(ConversationTaskListener(28, dlogFrag, activity))
                        } else {
                            val dlog = activity.getSupportFragmentManager().findFragmentByTag("logout_confirm") as? ConfirmDialog
                            activity.handleLogout(dlog)
                        }
                    }
                }
            }
            // Returns true only when both states are PostExit and the checked flag on target is
            // false.
            8 -> {
                val initialState = p1 as EnterExitState
                val targetState = p2 as EnterExitState
                return initialState == EnterExitState.PostExit && targetState == EnterExitState.PostExit && !(target as y.B_2).a.e
            }
            9 -> {
                val composer = p1 as Composer
                // When the masked change flags equal 2 and the composer is skipping, the group is
                // skipped; otherwise the content for the target activity is composed, passing 8.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SheetActivityAccess.m(target as FinancialConnectionsSheetActivity, composer, 8)
                }
            }
            else -> {
                // Copies every header except Content-Length and Content-Type, joining values with
                // commas, so ["gzip","br"] becomes "gzip,br". This branch serves any selector
                // outside 0 to 9.
                val headerName = p1 as String
                val values = p2 as List<String>
                if ("Content-Length" != headerName && "Content-Type" != headerName) {
                    (target as DispatchLambda).invoke(headerName, values.joinToString(","))
                }
            }
        }
        // Every branch except selector 8 ends here, including branches whose key did not match and
        // so did nothing.
        return Unit
    }
}
