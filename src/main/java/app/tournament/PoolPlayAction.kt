/*
 * Carries out one of many pool-play commands for a PoolMatchesFragment, chosen by the integer kind
 * fixed at construction. invoke reads and changes the owner's pool, edit flags and views, or opens
 * dialogs and screens through the owner's fragment manager and activity. Most branches hand off to
 * owner methods such as refreshTable, publishGame or onPoolUpdated, so the owner's pool, game and
 * views must already be set when the action runs. Branches that reorder matches assign
 * owner.pool.matches before calling publishGame. Any kind not listed falls to a branch that drops
 * the generation job and may show a waiting message.
 */
package app.tournament

import android.view.View
import app.jalrivik.ExportHelpers
import app.jalrivik.GameMessageCache
import app.jalrivik.RequestSender
import app.fenvotro.MapUtils
import bundles.BundleUtils.toBundle
import app.events.ui.ErrorMessageHandler
import app.model2.DialogFactory
import app.model2.Match
import app.model2.SortType
import app.ui4.FragmentFactory.Companion.freshPosRequiredPicker as newItemPickerDialog
import app.callback.ResultCallback
import app.dialogs.newMessageDialog
import app.util2.ListUtils2.toList
import kotlin.jvm.internal.Ref

/**
 * A no-argument function object, so an instance can be passed wherever a () -> Unit callback is
 * expected; one class serves many menu entries and buttons through its kind code.
 */
internal class PoolPlayAction (private val owner: PoolMatchesFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Toggles edit mode. Only when leaving it (wasEditing true, so hasEdits becomes
                // false) is the table scrolled back to row 0 before it is redrawn.
                val wasEditing = owner.hasEdits
                owner.hasEdits = !wasEditing
                if (wasEditing) {
                    owner.tableView.scrollToPosition(0)
                }
                owner.refreshTable()
            }
            1 -> {
                // Rebuilds the matches from the pool's current team entry ids.
                owner.regenerateMatches(owner.pool.teamEntryIds)
            }
            2 -> {
                val game = owner.game
                val divisionId = owner.divisionId
                val pool = owner.pool
                // The game, division id and pool reach the add-match screen only through its
                // arguments bundle. Nothing is pushed if the host activity is not a
                // NavigationActivity.
                val addMatchFragment = AddMatchToPoolFragment().apply {
                    arguments = toBundle(
                        "BV_GAME" to game,
                        "BV_DID" to divisionId,
                        "BV_POOL" to pool
                    )
                }
                (owner.activity as? NavigationActivity)?.pushFragment(addMatchFragment)
            }
            3 -> {
                // The re-order screen is created with reorder and delete enabled but with no items
                // in its arguments; the per-match lookups below are the only thing given the
                // dialog afterwards.
                val reorderableListDialog = ReorderableListFragment().apply {
                    arguments = toBundle(
                        "BV_TAG" to "matchOrder",
                        "BV_VTIT" to "Re-order Matches",
                        "BV_CAN_REORDER" to true,
                        "BV_CAN_DELETE" to true
                    )
                }
                val matches = owner.pool.matches
                // A mutable counter that starts at the number of matches and is shared by
                // reference with every callback created in the loop.
                val count = Ref.IntRef()
                count.element = owner.pool.matches.size
                // titles and finished are also single shared instances, passed to every callback,
                // so all lookups write into the same map and list.
                val titles = LinkedHashMap<String, String>()
                val finished = ArrayList<String>()
                for (m in owner.pool.matches) {
                    // A match counts as finished for this list if it needs a scorekeeper or is
                    // already finished; its id is recorded before the lookup starts.
                    if (m.needsScorekeeper() || m.isFinished()) {
                        finished.add(m.matchId)
                    }
                    val creatorA = owner.pool.teamLabel(m.teamA)
                    val creatorB = owner.pool.teamLabel(m.teamB)
                    val data = owner.divisionData
                    // divisionData is asserted non-null here and throws if it is missing. One
                    // lookup runs per match with both teams' entry ids, each wrapped in its own
                    // MatchResultCallback under code 3. The dialog is pushed once the loop has
                    // started every lookup.
                    data!!.findMatchesForTeamEntries(
                        listOf(m.teamA.teamEntryIds, m.teamB.teamEntryIds),
                        false,
                        ResultCallback(
                            MatchResultCallback(creatorA, creatorB, titles, m, count, reorderableListDialog, finished, matches),
                            3
                        )
                    )
                }
                (owner.activity as? NavigationActivity)?.pushFragment(reorderableListDialog)
            }
            4 -> {
                owner.openEditConfiguration()
            }
            5 -> {
                owner.reshuffleMatches(true)
            }
            6 -> {
                // Acts only when the pool size is valid and poolPlay.hasMatchesLeft() is false;
                // otherwise nothing happens and nothing is published.
                if (owner.pool.isValidPoolSize() && !owner.poolPlay.hasMatchesLeft()) {
                    owner.pool.buildMatchOrderAlt()
                    owner.publishGame()
                }
            }
            7 -> {
                if (owner.pool.isValidPoolSize() && !owner.poolPlay.hasMatchesLeft()) {
                    val pool = owner.pool
                    if (pool.isValidPoolSize()) {
                        // Orders for 4 and 5 teams are fixed lists of triples whose numbers run
                        // from 1 to the pool size. Each pair of teams appears exactly once as the
                        // first two numbers: 6 pairs for 4 teams and 10 pairs for 5 teams. The
                        // third number always differs from both members of its pair. Sizes 6 and 7
                        // use buildMatchOrderAlt. Other sizes keep the current matches but are
                        // still published.
                        if (pool.teamEntryIds.size == 4) {
                            pool.matches = pool.matchesForTriples(
                                listOf(
                                    Triple(2, 4, 3),
                                    Triple(1, 3, 4),
                                    Triple(2, 3, 1),
                                    Triple(1, 4, 3),
                                    Triple(3, 4, 2),
                                    Triple(1, 2, 4)
                                )
                            )
                        } else if (pool.teamEntryIds.size == 5) {
                            pool.matches = pool.matchesForTriples(
                                listOf(
                                    Triple(3, 5, 2), Triple(1, 4, 3),
                                    Triple(2, 5, 4), Triple(1, 3, 5),
                                    Triple(2, 4, 3), Triple(1, 5, 4),
                                    Triple(2, 3, 1), Triple(4, 5, 3),
                                    Triple(1, 2, 5), Triple(3, 4, 2)
                                )
                            )
                        } else if (pool.teamEntryIds.size == 6) {
                            pool.buildMatchOrderAlt()
                        } else if (pool.teamEntryIds.size == 7) {
                            pool.buildMatchOrderAlt()
                        }
                    }
                    owner.publishGame()
                }
            }
            8 -> {
                // Replaces the matches with the result of ListUtils2.toList over the current list,
                // then publishes.
                owner.pool.matches = toList(owner.pool.matches)
                owner.publishGame()
            }
            9 -> {
                owner.showTeamList("Adjust Standings", false)
            }
            10 -> {
                // The progress dialog is shown before the request is sent and is handed to both
                // result handlers.
                val dialog = ProgressDialogFragment().apply {
                    arguments = toBundle("BV_OKTXT" to "OK")
                }
                dialog.show(owner.parentFragmentManager, "tpf_fias")
                val params = linkedMapOf<String, Any>(
                    "gamePath" to owner.game.docPath,
                    "poolId" to owner.pool.id,
                )
                // divisionId is added only when it is non-null, so the params map may hold three
                // or four keys.
                owner.divisionId?.let {
                    MapUtils.putIfNotNull(it, params, "divisionId")
                }
                params["poolPlayId"] = owner.poolPlayId
                val calleeName = "tournaments-fillInAllPoolScores"
                // Calls the named remote function with the game path, pool id, optional division
                // id and pool play id. Success and failure both go to ErrorMessageHandler with the
                // same dialog; the two handlers differ only by the codes 27 and 28.
                RequestSender.sendRequest(
                    calleeName,
                    params,
                    onSuccess = ErrorMessageHandler(dialog, 27),
                    onFailure = ErrorMessageHandler(dialog, 28)
                )
            }
            11 -> {
                // Nothing is reset here. PoolEditCallback with code 2 is attached as the confirm
                // action of the dialog.
                val dialog = DialogFactory.newMessageDialog(
                    "Reset all unsaved changes to pools in this pool play?",
                    "Yes",
                    onConfirm = PoolEditCallback(owner, 2)
                )
                dialog.show(owner.parentFragmentManager, "resetPoolPlayChangesConfirmDialog")
            }
            12 -> {
                // Kinds 12 through 18 each re-sort the standings with one fixed SortType.
                owner.onPoolUpdated(SortType.WIN_THEN_TIE_DIFF)
            }
            13 -> {
                owner.onPoolUpdated(SortType.WIN_THEN_TOTAL_DIFF)
            }
            14 -> {
                owner.onPoolUpdated(SortType.WIN_THEN_POINTS)
            }
            15 -> {
                owner.onPoolUpdated(SortType.WIN_THEN_POINTS_THEN_DIFF)
            }
            16 -> {
                owner.onPoolUpdated(SortType.TOTAL_DIFF)
            }
            17 -> {
                owner.onPoolUpdated(SortType.TOTAL_POINTS)
            }
            18 -> {
                owner.onPoolUpdated(SortType.TOTAL_POINTS_THEN_DIFF)
            }
            19 -> {
                // The new value is mirrored into the global GameMessageCache.ready before the
                // table is redrawn. clearMenu runs after the refresh.
                owner.showDetailed = !owner.showDetailed
                GameMessageCache.ready = owner.showDetailed
                owner.refreshTable()

                owner.clearMenu()
            }
            20 -> {
                // Explains the letters used as column headings in the detailed results view.
                newMessageDialog(
                    "W\t=\tWins\nL\t=\tLosses\nD\t=\tTotal Differential\nT\t=\tTie-break Differential\nP\t=\tTotal Points",
                    "Detailed Results Help"
                ).show(owner.parentFragmentManager, "tp_fsh")
            }
            21 -> {
                // A visible save button blocks renaming, and the user is asked to save first.
                if (owner.saveButton.visibility == View.VISIBLE) {
                    newMessageDialog(
                        "Please save the current pools before changing the pool name.",
                        "Change Pool Name"
                    ).show(
                        owner.parentFragmentManager, "tp_spcn"
                    )
                } else {
                    val name = owner.pool.name
                    // The current pool name is passed as the dialog's starting text.
                    val editPoolNameFragment = EditPoolNameDialog().apply {
                        arguments = toBundle(
                            "BV_INAME" to name
                        )
                    }
                    editPoolNameFragment.show(owner.parentFragmentManager, "tp_epnmd")
                }
            }
            22 -> {
                if (owner.saveButton.visibility == View.VISIBLE) {
                    newMessageDialog(
                        "Please save the current pools before changing start times.",
                        "Set Start Times"
                    ).show(
                        owner.parentFragmentManager, "tp_spcsts"
                    )
                } else {
                    // Sixteen ids, one for each pairing of start offset (0, 15, 30 or 60 minutes)
                    // with match length (20, 30, 45 or 60 minutes). labels must keep the same
                    // order so that index i in one list matches index i in the other. For example,
                    // the sixth id, offset_15_duration_30, pairs with nextMatchStartTime15
                    // followed by " start. 30 min per match."
                    val ids =
                        listOf<String>("offset_0_duration_20", "offset_0_duration_30", "offset_0_duration_45", "offset_0_duration_60",
                            "offset_15_duration_20", "offset_15_duration_30", "offset_15_duration_45", "offset_15_duration_60",
                            "offset_30_duration_20", "offset_30_duration_30", "offset_30_duration_45", "offset_30_duration_60",
                            "offset_60_duration_20", "offset_60_duration_30", "offset_60_duration_45", "offset_60_duration_60")
                    val game = owner.game
                    val firstMatchStartTime = game.getTimeFormat().format(game.startTime)
                    // Offsets are given in seconds. 15*60 = 900 shows the time 15 minutes after
                    // game.startTime; 30*60 and 60*60 work the same way.
                    val nextMatchStartTime15 = game.getTimeFormat().format(ExportHelpers.addSeconds(game.startTime, 15*60))
                    val nextMatchStartTime30 = game.getTimeFormat().format(ExportHelpers.addSeconds(game.startTime, 30*60))
                    val nextMatchStartTime60 = game.getTimeFormat().format(ExportHelpers.addSeconds(game.startTime, 60*60))
                    val labels =
                        listOf<String>(firstMatchStartTime + " start. 20 min per match."
                            , firstMatchStartTime + " start. 30 min per match."
                            , firstMatchStartTime + " start. 45 min per match."
                            , firstMatchStartTime + " start. 60 min per match."
                            , nextMatchStartTime15 + " start. 20 min per match."
                            , nextMatchStartTime15 + " start. 30 min per match."
                            , nextMatchStartTime15 + " start. 45 min per match."
                            , nextMatchStartTime15 + " start. 60 min per match."
                            , nextMatchStartTime30 + " start. 20 min per match."
                            , nextMatchStartTime30 + " start. 30 min per match."
                            , nextMatchStartTime30 + " start. 45 min per match."
                            , nextMatchStartTime30 + " start. 60 min per match."
                            , nextMatchStartTime60 + " start. 20 min per match."
                            , nextMatchStartTime60 + " start. 30 min per match."
                            , nextMatchStartTime60 + " start. 45 min per match."
                            , nextMatchStartTime60 + " start. 60 min per match.")
                    // offset_0_duration_30 is preselected. The choice is passed to
                    // FragmentResultHandler on the owner with code 2.
                    val picker = newItemPickerDialog(ids, labels, "offset_0_duration_30", "Set Start Times"
                        , "Set the start times for each match in this pool at once. (You can also set the time for each match individually from the match's option menu.)",
                        FragmentResultHandler(owner, 2))
                    picker.show(owner.parentFragmentManager, "tp_sstimes")
                }
            }
            23 -> {
                owner.showTeamList("Edit Pool", true)
            }
            24 -> {
                // Same owner call as kind 4.
                owner.openEditConfiguration()
            }
            25 -> {
                owner.showRandomizationResult()
            }
            else -> {
                // Reached by any kind other than 0 to 25. binding is asserted non-null. The
                // patience message is shown only while the content layout is visible.
                owner.generationJob = null
                if (owner.binding!!.contentLayout.visibility == View.VISIBLE) {
                    owner.loadingContextLabel.text =
                        "still calculating...\nplease be patient and don't leave this screen (this could take a few minutes)"
                    owner.loadingContextLabel.visibility = View.VISIBLE
                }
            }
        }
    }

}
