/*
 * Serves two roles through one function object: in mode 0 it is a comparator over pool play
 * configs, and in any other mode it receives fragment results by request key and reacts by
 * changing the editor's views or sending tournament API requests. Every request map carries the
 * game's document path, and it carries the division id when the editor has one. Most sending
 * handlers show the seeding panel and hide a start or wrap-up button before handing success and
 * failure callbacks to TournamentApi.sendRequest. The editor's divisionState is the shared state
 * read throughout; the comparator dereferences it with !!, so it must be loaded before sorting.
 * Finalize actions run checks first and show a message dialog instead of sending when a check
 * fails.
 */
package app.tournament

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.torvevik.ui.ActionLambda
import app.jalrivik.TournamentApi
import app.dialogs.MessageDialog
import app.model2.BracketPlay
import app.model2.PoolPlayConfig
import app.model2.TournamentStatus
import app.task.TaskRunnable
import app.fenvotro.MapUtils as MapUtil

/**
 * Mode 0 orders two pool plays by round depth and then by their position in the division's
 * pool play list. Any other mode handles fragment results for [editor].
 */
class TournamentEditorCallback(val editor: TournamentStatusFragment, val mode: Int) :
    (Any?, Any?) -> Any {

    /**
     * Arguments are cast according to mode: mode 0 expects two PoolPlayConfig values and returns
     * an Int, and other modes expect a String request key and a Bundle and return Unit. Arguments
     * of the wrong type throw ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        return when (mode) {
            0 -> comparePoolPlays(first as PoolPlayConfig, second as PoolPlayConfig)
            else -> {
                onResult(first as String, second as Bundle)
                Unit
            }
        }
    }

    /**
     * A negative result puts first earlier. For example, round depths 1 and 2 give 1 - 2 = -1, so
     * first sorts earlier whatever its list position. Equal depths fall back to list indices, so
     * indices 3 and 0 give 3 and second sorts earlier.
     */
    private fun comparePoolPlays(first: PoolPlayConfig, second: PoolPlayConfig): Int {
        val firstDepth = editor.divisionState!!.getPoolRoundDepth(first.stageNumber)
        val secondDepth = editor.divisionState!!.getPoolRoundDepth(second.stageNumber)
        if (firstDepth == secondDepth) {
            // Pool plays missing from the list sort after the ones that are found
            val firstIndex = editor.divisionState!!.poolPlays.indexOfFirst { it.stageNumber == first.stageNumber }
                .let { if(it == -1) 1000 else it }
            val secondIndex = editor.divisionState!!.poolPlays.indexOfFirst { it.stageNumber == second.stageNumber }
                .let { if(it == -1) 1000 else it }
            // Two pool plays that are both missing get 1000 - 1000 = 0 and compare as equal.
            return firstIndex - secondIndex
        }
        // The shallower round depth sorts first.
        return firstDepth - secondDepth
    }

    /**
     * Dispatches on the request key and ignores unknown keys. Bundle ints are read with -100 as
     * the default, and that value is turned into null to mean absent.
     */
    private fun onResult(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "poolPlayConfig" -> {
                // Removal takes priority. When the flag is set, handling returns here whether or
                // not a removal id came with it, so no edit request follows.
                if (bundle.getBoolean("removePoolPlay", false)) {
                    val removalId = bundle.getInt("removalId",-100).let { if(it == -100) null else it }
                    if (removalId != null) {
                        editor.setSeedingPanelVisible(true)
                        val data = mutableMapOf<String, Any?>("gamePath" to editor.game.docPath)
                        data["poolPlayId"] = removalId
                        editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                        // The button's visibility is recorded before it is hidden, and that value
                        // goes to the failure callback along with the editor.
                        val startEnabled = editor.startPoolButton.visibility == View.VISIBLE
                        editor.startPoolButton.visibility = View.GONE
                        TournamentApi.sendRequest("tournaments-removePoolPlay", data, onSuccess = PlayCallback(editor, 17), onFailure = PlayActionCallback(startEnabled, editor, 3))
                    }
                    return
                }
                val newConfig = bundle.getParcelable<PoolPlayConfig>("poolPlay")
                val continueStep = bundle.getBoolean("continueStep")
                // A missing config returns before any view changes, so the start button keeps its
                // visibility.
                if (newConfig == null) {
                    return
                }
                editor.setSeedingPanelVisible(true)
                val startEnabled = editor.startPoolButton.visibility == View.VISIBLE
                editor.startPoolButton.visibility = View.GONE
                // maxGames is read with !!, so a config without it throws at this point, and the
                // request is never sent.
                val data = mutableMapOf<String, Any?>(
                    "gamePath" to editor.game.docPath,
                    "name" to newConfig.name,
                    "desiredNumCourtsPerPool" to newConfig.teamCount,
                    "desiredNumPools" to newConfig.maxGames!!,
                    "defaultMatchCountPerEntry" to newConfig.entryCount
                )
                // Optional fields are added only inside let on non-null values, so absent ones are
                // left out of the map rather than sent as null.
                editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                data["poolPlayId"] = newConfig.stageNumber
                newConfig.maxMatches?.let { MapUtil.putIfNotNull(it, data, "teamSize") }
                newConfig.tiebreakLimit?.let { MapUtil.putIfNotNull(it, data, "desiredNumTeams") }
                newConfig.cutoff?.let { MapUtil.putIfNotNull(it, data, "sourcePoolPlayId") }
                // Each match set config is turned into a map through toMap, which gives a list of
                // maps.
                newConfig.configs?.let { data["defaultMatchSetConfigs"] = it.map {c -> c.toMap() } }
                TournamentApi.sendRequest("tournaments-editPoolPlay", data, onSuccess = ActionLambda(continueStep, editor, newConfig, 7), onFailure = PlayActionCallback(startEnabled, editor, 5))
            }

            "playoffEntrySeedingFrag" -> {
                // A pool play id means the seeding belongs to a pool play. A missing seeding list
                // becomes an empty list, and the bracket branch is skipped.
                val poolId = bundle.getInt("poolPlayId",-100).let { if(it == -100) null else it }
                if(poolId != null) {
                    val newList = bundle.getIntegerArrayList("seedingList")?.toList() ?: listOf()
                    editor.updateSeeding(poolId, newList)
                    return
                }
                val bracketId = bundle.getInt("bracketPlayId",-100).let { if(it == -100) null else it }
                // Handling stops when divisionState is null or findBracketPlay returns null for
                // the bracket id.
                val bracketPlay = editor.divisionState?.findBracketPlay(bracketId) ?: return

                // A bracket with no matches yet is stored in pendingBracketId and a refresh is
                // scheduled. Otherwise a task is posted to the main looper, so it runs on a later
                // message-loop turn and not inside this result call.
                if (bracketPlay.matches.isEmpty()) {
                    editor.pendingBracketId = bracketId
                    editor.scheduleRefresh()
                } else {
                    Handler(Looper.getMainLooper()).post(TaskRunnable(4, editor, bracketId))
                }
            }
            "confirmDialog" -> {
                // Only a confirmed result acts. The fragment found under the returned tag is
                // dismissed if it is a ConfirmDialog, and the same tag then picks the action. A
                // null tag reaches the else branch.
                val confirmed = bundle.getBoolean("confirmed", false)
                if (confirmed) {
                    val dlogTag = bundle.getString("dlogTag")
                    val frag = editor.parentFragmentManager.findFragmentByTag(dlogTag)
                    (frag as? ConfirmDialog)?.dismiss()
                    when (dlogTag) {
                        "resetPoolPlayDialog" -> {
                            editor.setSeedingPanelVisible(true)
                            val data =
                                mutableMapOf<String, Any?>("gamePath" to editor.game.docPath)
                            editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                            // A pool play reset does not hide any button; it only shows the
                            // seeding panel before sending.
                            TournamentApi.sendRequest("tournaments-resetPoolPlay", data, onSuccess = PlayCallback(editor, 6), onFailure = PlayCallback(editor, 7))
                            return
                        }

                        "resetBracketPlayDialog" -> {
                            editor.setSeedingPanelVisible(true)
                            val data =
                                mutableMapOf<String, Any?>("gamePath" to editor.game.docPath)
                            editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                            TournamentApi.sendRequest("tournaments-suspendBracketPlay", data, onSuccess = PlayCallback(editor, 4), onFailure = PlayCallback(editor, 5))
                            return
                        }

                        "poolAdjustConfirmDialog" -> {
                            // The seed change goes only to the first pool play, and nothing
                            // happens when there are none.
                            editor.divisionState?.poolPlays?.firstOrNull()?.let {
                                editor.applySeedChange(it.stageNumber)
                            }
                            return
                        }

                        "wrap_up_bracket" -> {
                            // The checks run in order: status, then presence of data, then
                            // completion. Each failing check shows its own message dialog tag and
                            // returns before any view change.
                            if (editor.status != TournamentStatus.BRACKET_PLAY) {
                                MessageDialog
                                    .newMessageDialog("Not in bracket play.", "Finalize Tournament")
                                    .show(editor.parentFragmentManager,
                                        "tst_nbpf")
                                return
                            }
                            val brackets = editor.divisionState?.bracketPlays?.takeIf { it.isNotEmpty() }
                            if(brackets == null) {
                                MessageDialog
                                    .newMessageDialog("Can't find bracket play data.", "Finalize Tournament")
                                    .show(editor.parentFragmentManager,
                                        "tst_nfbp")
                                return
                            }
                            // A bracket with an empty match list passes this check, because all is
                            // true on an empty list.
                            if(brackets.any{ !it.matches.all {m -> m.isFinished() }}) {
                                MessageDialog
                                    .newMessageDialog("Not all matches have finished.", "Finalize Tournament")
                                    .show(editor.parentFragmentManager,
                                        "tst_namf")
                                return
                            }
                            editor.setSeedingPanelVisible(true)
                            editor.wrapUpBracketButton.visibility = View.GONE
                            val data = mutableMapOf<String, Any?>(
                                "gamePath" to editor.game.docPath
                            )
                            editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                            TournamentApi.sendRequest("tournaments-finalizeBracketPlay", data, onSuccess = PlayCallback(editor, 8), onFailure = PlayCallback(editor, 9))
                        }

                        // Any other confirmation finalizes pool play
                        else -> {
                            if (editor.status != TournamentStatus.POOL_PLAY) {
                                MessageDialog
                                    .newMessageDialog("Not in pool play.", "Finalize Pool Play")
                                    .show(editor.parentFragmentManager,
                                        "tst_poolnpp")
                                return
                            }
                            val currentPools = editor.divisionState?.poolPlays?.takeIf { it.isNotEmpty() }
                            if(currentPools == null) {
                                MessageDialog
                                    .newMessageDialog("Can't find pool play data.", "Finalize Pool Play")
                                    .show(editor.parentFragmentManager,
                                        "tst_poolnopd")
                                return
                            }
                            // Only pools whose round depth equals the current pool play round are
                            // checked and reported. Pools of other rounds are left out of the
                            // standings.
                            val activePools = currentPools.filter {
                                editor.divisionState!!.getPoolRoundDepth(it.stageNumber) ==
                                    editor.divisionState!!.currentPoolPlayRound
                            }
                            // When no pool is in the current round, the completion check is
                            // skipped, and the request goes out with an empty standings map.
                            if(activePools.isNotEmpty() && !activePools.all { it.allGroupsFinished() }) {
                                MessageDialog
                                    .newMessageDialog("Not all pool play matches have completed.", "Finalize Pool Play")
                                    .show(editor.parentFragmentManager,
                                        "tst_poolnoaf")
                                return
                            }
                            editor.setSeedingPanelVisible(true)
                            editor.wrapUpPoolButton.visibility = View.GONE
                            // Maps each group id, as text, to its ranked team ids. If two pools
                            // share a group id, toMap keeps the later entry; for example, groups
                            // "4" from pools A and then B keep B's ranking.
                            val standings = activePools.flatMap { pool ->
                                pool.groups.map { group ->
                                    group.id.toString() to
                                        group.getRankedTeams(false, null, null).map { it.id }
                                }
                            }.toMap()
                            val data = mutableMapOf<String, Any?>(
                                "gamePath" to editor.game.docPath,
                                "allPoolStandings" to standings
                            )
                            editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                            TournamentApi.sendRequest("tournaments-finalizePoolPlay", data, onSuccess = PlayCallback(editor, 2), onFailure = PlayCallback(editor, 3))
                        }
                    }
                }
            }

            "swapTeamEntriesDialog" -> {
                // On success the view refreshes. On failure, the regen flag reapplies seeding for
                // the first pool play, and without it nothing happens.
                val success = bundle.getBoolean("success", false)
                if (success) {
                    editor.setSeedingPanelVisible(true)
                    editor.scheduleRefresh()
                } else {
                    val regen = bundle.getBoolean("regen", false)
                    if(regen) {
                        editor.divisionState?.poolPlays?.firstOrNull()?.let {
                            editor.applySeedChange(it.stageNumber)
                        }
                    }
                }
            }

            "bracketPlayConfig" -> {
                // Unlike pool play removal, this request is sent even without a removal id, and
                // bracketPlayId is then left out of the map.
                if (bundle.getBoolean("removeBracket", false)) {
                    val removalId = bundle.getInt("removalId",-100).let { if(it == -100) null else it }
                    editor.setSeedingPanelVisible(true)
                    val data = mutableMapOf<String, Any?>("gamePath" to editor.game.docPath)
                    if (removalId != null) {
                        MapUtil.putIfNotNull(removalId, data, "bracketPlayId")
                    }
                    editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                    val startEnabled = editor.startBracketButton.visibility == View.VISIBLE
                    editor.startBracketButton.visibility = View.GONE
                    TournamentApi.sendRequest("tournaments-removeBracketPlay", data, onSuccess = PlayCallback(editor, 16), onFailure = PlayActionCallback(startEnabled, editor, 2))
                    return
                }
                val newConfig = bundle.getParcelable<BracketPlay>("bracketPlay")
                val continueStep = bundle.getBoolean("continueStep")
                val applyToContender = bundle.getBoolean("applyToContender")
                // A missing config returns before the seeding panel or button changes.
                if (newConfig == null)
                    return
                editor.setSeedingPanelVisible(true)
                val startEnabled = editor.startBracketButton.visibility == View.VISIBLE
                editor.startBracketButton.visibility = View.GONE
                // The map keys are what the request payload uses, and each one is filled from the
                // BracketPlay property beside it. Renaming either side changes what the request
                // sends.
                val data = mutableMapOf<String, Any?>(
                    "gamePath" to editor.game.docPath,
                    "bracketName" to newConfig.bracketName,
                    "teamSize" to newConfig.teamSize,
                    "numTeams" to newConfig.numTeams,
                    "doubleElim" to newConfig.isActive,
                    "doubleElimUntil" to newConfig.stage.stageNumber,
                    "doubleElimMixUpContenders" to newConfig.hasBronzeMatch,
                    "doubleElimStartAsContenders" to newConfig.roundIndex
                )
                editor.divisionId?.let { MapUtil.putIfNotNull(it, data, "divisionId") }
                newConfig.id?.let { MapUtil.putIfNotNull(it, data, "bracketPlayId") }
                newConfig.sourcePoolPlayId?.let { MapUtil.putIfNotNull(it, data, "sourcePoolPlayId") }
                // applyToContender is sent only together with defaultMatchSetConfigs, that is,
                // only when games is non-null.
                newConfig.games?.let {
                    data["defaultMatchSetConfigs"] = it.map { c-> c.toMap() }
                    data["applyToContender"] = applyToContender
                }
                TournamentApi.sendRequest("tournaments-editBracketPlay", data, onSuccess = ActionLambda(editor, newConfig, continueStep, 6), onFailure = PlayActionCallback(startEnabled, editor, 4))
            }
            else -> {}
        }
    }
}
