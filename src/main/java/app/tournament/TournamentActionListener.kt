/*
 * Handles the tournament status buttons, and the mode picks the action. Mode 0 and any unlisted
 * mode open the seeding editor. Modes 2 and 4 show dialogs tagged wrap_up_pool and
 * wrap_up_bracket. Modes 1 and 3 check the status stage and the division's pool or bracket data.
 * They either show a blocking message, or build a text summary and ask to start, with a
 * TournamentStatusAction as the confirm handler. Status and division are read at click time, so
 * the dialogs reflect the current state.
 */
package app.tournament

import android.view.View
import app.jalrivik.MatchTexts
import app.dialogs.newMessageDialog
import app.firebase.FirestoreProvider
import app.model2.DialogFactory
import app.model2.MatchSet
import app.model2.SortType
import app.model2.Stage
import app.util2.ListUtils2
import java.util.Locale

class TournamentActionListener(
    private val owner: TournamentStatusFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // summary is only filled in mode 3; mode 1 builds its own poolSummary.
        var summary = ""
        val fragment = owner
        when (mode) {
            0 -> fragment.openSeedingEditor()

            1 -> {
                // A null division gives an empty poolPlays, so at stage 1 the checks fall through
                // to the "No pool play found" message.
                val division = fragment.getDivisionState()
                val poolPlays = division?.poolPlays ?: emptyList()
                // Any pool play with non-empty playoffGroups is treated as unsaved changes. The
                // handler returns after the first such pool, so only one dialog appears.
                for (pool in poolPlays) {
                    if (pool.playoffGroups.isNotEmpty()) {
                        newMessageDialog(
                            "You have unsaved changes to your pools. Tap on Pool " +
                                    "Play and either save or reset the changes.",
                            "Start Pool Play"
                        ).show(fragment.parentFragmentManager, "tst_poolnog")
                        return
                    }
                }
                // Only stage 1 allows a start: below 1 the pools are not generated, and above 1
                // pool play has begun.
                val stat = fragment.getStatus().stage
                if (stat < 1) {
                    newMessageDialog("Pools have not been generated yet.", "Start Pool Play")
                        .show(fragment.parentFragmentManager, "tst_poolnog")
                } else if (fragment.getStatus().stage > 1) {
                    newMessageDialog("Pool play has already started.", "Start Pool Play")
                        .show(fragment.parentFragmentManager, "tst_poolas")
                } else {
                    // needsPoolAdjustment is checked before emptiness, so a division that needs
                    // adjusting reports that even when it has no pool plays.
                    if (division != null && division.needsPoolAdjustment) {
                        newMessageDialog(
                            "Pool play must be adjusted for new team/s that have joined or left.",
                            "Start Pool Play"
                        ).show(fragment.parentFragmentManager, "tst_pooladj")
                    } else if (poolPlays.isEmpty()) {
                        newMessageDialog("No pool play found.", "Start Pool Play")
                            .show(fragment.parentFragmentManager, "tst_nopoopf")
                    } else {
                        // index tracks the position in nextStages, so a separator goes between
                        // pool summaries but not after the last one.
                        var index = 0
                        // With several pool plays, only those of the next round are started
                        val nextStages: List<Stage> =
                            if (poolPlays.size == 1) FirestoreProvider.wrapList(poolPlays.first()) else {
                                // The division is read again here and on every loop pass. A null
                                // division or pool list yields an empty list, which the guard
                                // below reports as "not all pools generated".
                                val latestDivision = fragment.getDivisionState()
                                val allPoolPlays = latestDivision?.poolPlays
                                if (latestDivision != null && allPoolPlays != null) {
                                    val nextRound = mutableListOf<Stage>()
                                    for (pool in allPoolPlays) {
                                        if (fragment.getDivisionState()!!.getPoolRoundDepth(pool.stageNumber) == fragment.getDivisionState()!!.currentPoolPlayRound + 1) {
                                            nextRound.add(pool)
                                        }
                                    }
                                    nextRound
                                } else emptyList()
                            }
                        // This guard only applies when there are several pool plays. It blocks
                        // when no pool is in the next round, or when any of them has no groups.
                        if (poolPlays.size != 1 && (nextStages.isEmpty() || nextStages.any { it.groups.isEmpty() })) {
                            newMessageDialog(
                                "Not all pools have been generated for the next round of pool play.",
                                "Pool Play"
                            ).show(fragment.parentFragmentManager, "tst_poolnagen")
                        } else {
                            var poolSummary = ""
                            for (pool in nextStages) {
                                val tc = pool.completedMatches
                                // A completedMatches of 1 switches the wording to player/players,
                                // and any other value gives team/teams. hasMatchesLeft overrides
                                // both with team entry/team entries.
                                var entriesWord = if (tc == 1) "players" else "teams"
                                var entryWord = if (tc == 1) "player" else "team"
                                if (pool.hasMatchesLeft()) {
                                    entriesWord = "team entries"
                                    entryWord = "team entry"
                                }
                                poolSummary += pool.name.uppercase() + " SUMMARY"
                                poolSummary += "\n\u2022 ${pool.groups.size} ${if (pool.groups.size == 1) "pool" else "pools"}"
                                poolSummary += "\n\u2022 ${pool.countEntries()} $entriesWord total"
                                // The sort line is left out only when the rule is
                                // WIN_THEN_TIE_DIFF and no matches are left.
                                poolSummary =
                                    if (pool.tieRule != SortType.WIN_THEN_TIE_DIFF || pool.hasMatchesLeft()) poolSummary + "\n\u2022 Standings sorted by ${pool.tieRule}" else poolSummary
                                for (group in pool.groups) {
                                    poolSummary += "\n\n" + group.name.uppercase()
                                    poolSummary += "\n\u2022 ${group.teamEntryIds.size} $entriesWord"
                                    poolSummary += "\n\u2022 Each $entryWord plays ${MatchTexts.scoreRange(group)} matches" +
                                            MatchTexts.matchSummary(group.matchSetConfigs)
                                    poolSummary += "\n\u2022 ${group.courtCount} ${if (group.courtCount == 1) "court" else "courts"}"
                                    // This is integer division, and a range is shown when the
                                    // matches don't split evenly. For example, 10 matches on 3
                                    // courts gives perCourt 3, and 3*3=9 < 10, so the line reads
                                    // "3-4 matches per court".
                                    val perCourt = group.matches.size / group.courtCount
                                    poolSummary += "\n\u2022 " + perCourt + (if (group.courtCount * perCourt < group.matches.size) "-${perCourt + 1}" else "") + " matches per court"
                                }
                                if (index < nextStages.size - 1) {
                                    poolSummary += "\n\n------\n\n"
                                }
                                index++
                            }
                            // TournamentStatusAction(fragment, 25) runs on confirm. The cancel
                            // text is set on the dialog after it is created.
                            val dialog = DialogFactory.newMessageDialog(
                                "Start pool play?\n\n" + poolSummary,
                                "Start",
                                onConfirm = TournamentStatusAction(fragment, 25)
                            )
                            dialog.cancelButtonText = "Cancel"
                            dialog.show(fragment.parentFragmentManager, "tst_confirmsttartpp")
                        }
                    }
                }
            }

            // No onConfirm is passed here. trimMargin keeps the first line and the empty line, and
            // strips the indent and '|' from the last line, giving a blank line before "Ready to
            // continue?".
            2 -> DialogFactory
                .newMessageDialog(
                    """It is recommended that you double-check the results of each pool before continuing, as any adjustments to pool results will have to be done manually after this step.

                        |Ready to continue?""".trimMargin(),
                    "Yes"
                ).show(fragment.parentFragmentManager, "wrap_up_pool")

            3 -> {
                // Only stage 4 allows bracket play to start: below 4 the brackets are not
                // generated, and above 4 play has begun.
                val stat = fragment.getStatus().stage
                if (stat < 4) {
                    newMessageDialog("Brackets have not been generated yet.", "Bracket Play")
                        .show(fragment.parentFragmentManager, "tst_bpngy")
                } else if (fragment.getStatus().stage > 4) {
                    newMessageDialog("Bracket play has already started.", "Bracket Play")
                        .show(fragment.parentFragmentManager, "tst_bpas")
                } else {
                    val division = fragment.getDivisionState()
                    val brackets = division?.bracketPlays ?: emptyList()
                    // Blocks when there are no brackets or any bracket, contenders brackets
                    // included, has no matches.
                    if (brackets.isEmpty() || brackets.any { it.matches.isEmpty() }) {
                        newMessageDialog("Not all brackets have been generated yet.", "Bracket Play")
                            .show(fragment.parentFragmentManager, "tst_nabg")
                    } else {
                        // position counts every bracket, including the seeded ones that are
                        // skipped. So if the first bracket is seeded, the next summary starts with
                        // a separator.
                        for ((position, bracket) in brackets.withIndex()) {
                            // Contenders brackets are listed under their main bracket
                            if (bracket.isSeeded) continue
                            if (position > 0) summary += "\n\n------\n\n"
                            var cs = bracket.courtSlot
                            // When courtSlot is set, its values take precedence over the bracket's
                            // own fields. The double-elimination settings below follow the same
                            // rule.
                            val teamCount = if (cs != null) cs.numTeams else bracket.numTeams
                            val tz = if (cs != null) cs.teamSize else bracket.teamSize
                            summary += bracket.bracketName.uppercase(Locale.ROOT) + " SUMMARY"
                            summary += "\n\u2022 $teamCount teams"
                            summary += "\n\u2022 $tz vs $tz"
                            // A bracket without games is summarised from a new MatchSet passed
                            // through wrapList.
                            val games = bracket.games ?: FirestoreProvider.wrapList(MatchSet())
                            summary += MatchTexts.matchSummary(games)
                            if (bracket.matches.any { it.hasSetConfigs }) {
                                summary += "\n\u2022 (Some matches may have custom match configurations)"
                            }
                            cs = bracket.courtSlot
                            // Without a courtSlot, isActive decides double elimination. stage,
                            // hasBronzeMatch and roundIndex then supply the until, mix-up and
                            // start-in-contenders values.
                            val isDouble = if (cs != null) cs.isDoubleElimination else bracket.isActive
                            if (isDouble) {
                                cs = bracket.courtSlot
                                val until = cs?.doubleElimUntil ?: bracket.stage
                                val mixUp = cs?.doubleElimMixUpContenders ?: bracket.hasBronzeMatch
                                val startInContenders = cs?.doubleElimStartAsContenders ?: bracket.roundIndex
                                summary += "\n\u2022 Double elimination until $until"
                                summary += "\n\u2022 Mix up contenders - ${if (mixUp) "on" else "off"}"
                                // Zero skips this line; 1 gives "1 team starts" and 2 gives "2
                                // teams start".
                                if (startInContenders > 0) {
                                    summary += "\n\u2022 $startInContenders ${if (startInContenders == 1) "team starts" else "teams start"} in contenders bracket"
                                }
                                // A contenders bracket belongs to this one when it is seeded and
                                // its maxRounds equals this bracket's id. Only the first such
                                // bracket is listed, showing its name, games and custom-config
                                // note.
                                val contenders = brackets.firstOrNull { it.isSeeded && it.maxRounds == bracket.id }
                                if (contenders != null) {
                                    summary += "\n\n" + contenders.bracketName.uppercase(Locale.ROOT)
                                    val cg = contenders.games ?: FirestoreProvider.wrapList(MatchSet())
                                    summary += MatchTexts.matchSummary(cg)
                                    if (contenders.matches.any { it.hasSetConfigs }) {
                                        summary += "\n\u2022 (Some matches may have custom match configurations)"
                                    }
                                }
                            } else {
                                summary += "\n\u2022 Single elimination"
                            }
                        }
                        // Confirming runs TournamentStatusAction(fragment, 24), which uses a
                        // different code from pool play's 25.
                        val dialog = DialogFactory.newMessageDialog(
                            "Start bracket play?\n\n" + summary,
                            "Start",
                            onConfirm = TournamentStatusAction(fragment, 24)
                        )
                        dialog.cancelButtonText = "Cancel"
                        dialog.show(fragment.parentFragmentManager, "tst_confirmsttartbp")
                    }
                }
            }

            // As in mode 2, Yes posts a "confirmDialog" result under the dialog's tag, and
            // TournamentEditorCallback finalizes bracket play for "wrap_up_bracket".
            4 -> DialogFactory
                .newMessageDialog(
                    "Please note that you will not be able to make any further adjustments to results.\n\nReady to continue?",
                    "Yes"
                ).show(fragment.parentFragmentManager, "wrap_up_bracket")

            else -> fragment.openSeedingEditor()
        }
    }
}
