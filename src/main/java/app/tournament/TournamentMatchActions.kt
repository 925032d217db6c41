/*
 * Runs one of the match screen's actions on a MatchScoreFragment when invoked, chosen by actionId.
 * Ids 0 to 3 open dialogs for match configuration, court name, start time and referee choice, 4
 * and 5 hand off to the fragment's scorekeeper and score submission, and any other id undoes the
 * last set. The court, time and referee dialogs are refused with a message while a pool match's
 * division already has playoff groups.
 */
package app.tournament

import androidx.core.os.bundleOf
import app.comparators.ItemPredicate
import app.dialogs.newMessageDialog
import app.firebase.FirestoreProvider
import app.model2.TeamEntry
import app.picker.newItemPickerDialog

class TournamentMatchActions(
    val fragment: MatchScoreFragment,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                with(fragment) {
                    //show the match config dialog.
                    val game = game!!
                    val match = currentMatch()
                    val bracket = currentBracket()
                    val arg = bundleOf(Pair("BV_GAME", game),
                        Pair("BV_DID", divisionId),
                        Pair("BV_CFG_TYPE", BracketConfigType.Match),
                        Pair("BV_MATCH", match),
                        Pair("BV_BRCKT", bracket)
                    )
                    val dialog = MatchConfigDialogFragment().apply {
                        arguments = arg
                    }
                    // The flag is copied only when set, leaving the dialog's default otherwise.
                    if (scorekeeperPlayground) {
                        dialog.scorekeeperPlayground = true
                    }
                    dialog.show(parentFragmentManager, "tm_editdmc")
                }
            }
            1 -> {
                //show the custom court name dialog.
                with(fragment) {
                    if (isPoolMatch() && currentDivision()?.playoffGroups?.isNotEmpty() == true) {
                        newMessageDialog("Please save the current pools before changing a match's court name.", "Change Court Name").show(
                            parentFragmentManager,
                            "tm_ccnm"
                        )
                    } else {
                        val tournament = currentTournament()!!
                        val matchId = currentMatch().matchId
                        val currentBracket = currentBracket()
                        // The stored court name for this match, looked up with the bracket id when
                        // there is a bracket, prefills the edit dialog.
                        val customCourtName = tournament.getCourtForMatch(matchId, currentBracket?.id)
                        val fr =
                            EditCourtNameDialogFragment().apply {
                                arguments = bundleOf(Pair("BV_INAME", customCourtName))
                            }
                        fr.show(parentFragmentManager, "tm_ecnmd")
                    }
                }
            }
            2 -> {
                with(fragment) {
                    //show the match start time dialog.
                    if (isPoolMatch() && currentDivision()?.playoffGroups?.isNotEmpty() == true) {
                        showMessageDialog(
                            "Set Start Time",
                            "Please save the current pools before changing a match's start time."
                        )
                    } else {
                        // The header is null without a tournament; otherwise it is the match's
                        // startTime text, or its startTimestamp in the game's time format, or null
                        // if both are missing.
                        val headerText = currentTournament()?.let {
                            val game = game!!
                            val match = currentMatch()
                            (match.startTime ?: match.startTimestamp?.let { game.getTimeFormat().format(it) })
                        }
                        MatchTimeDialog(headerText, DialogResultHandler(this, 2))
                            .show(parentFragmentManager, "tmf_sst")
                    }
                }
            }
            3 -> {
                with(fragment) {
                    if (isPoolMatch() && currentDivision()?.playoffGroups?.isNotEmpty() == true) {
                        newMessageDialog("Please save the current pools before setting refs.", "Set Ref").show(parentFragmentManager, "tm_strf")
                    } else {
                        val dialogHandler = DialogResultHandler(this, 1)
                        // The picker is created with empty item lists; the team ids gathered below
                        // go to SwapRefListCallback together with it.
                        val dialogFragment =
                            newItemPickerDialog<TeamEntry>(emptyList(), emptyList(), "noref", "Set Ref", "Select which team should ref this match.",
                                dialogHandler)
                        //teams of the current pool.
                        val teamIds = currentPool()?.teamEntryIds?.toMutableList() ?: ArrayList<Int>()
                        //add the tournament's team entries.
                        val tournament = currentTournament()
                        // Pool teams come first, then the other tournament teams in
                        // ItemPredicate(26) order, and the contains check keeps each id once: pool
                        // [4, 7] with entries 7, 2, 9 gives [4, 7, 2, 9].
                        val currentRound = tournament?.teamEntries?.sortedWith(ItemPredicate(26)) ?: emptyList()
                        for (entry in currentRound) {
                            if (!teamIds.contains(entry.teamId)) {
                                teamIds.add(entry.teamId)
                            }
                        }
                        // If MatchFragmentPredicate leaves no ids, an error message is shown
                        // instead of the picker.
                        teamIds.removeAll(MatchFragmentPredicate(this, 1))
                        if (teamIds.isEmpty()) {
                            newMessageDialog("No refs available since everyone is playing!", "Set Ref Error").show(
                                parentFragmentManager,
                                "tm_strfap"
                            )
                        } else {
                            val refTournament = currentTournament()
                            if (refTournament != null) {
                                val teamEntryIds = teamIds.map{ FirestoreProvider.toTeamEntryId(it) }
                                // The callback gets its own copy of the ids, so later changes to
                                // teamIds do not reach it.
                                refTournament.findMatchesForTeamEntries(teamEntryIds, false, SwapRefListCallback(ArrayList(teamIds), dialogFragment, 1))
                            }
                            // Shown right away, without waiting for findMatchesForTeamEntries, and
                            // also when there is no tournament.
                            dialogFragment.show(parentFragmentManager, "tm_set_ref")
                        }
                    }
                }
            }
            4 -> {
                fragment.onScorekeeperClicked()
            }
            5 -> {
                fragment.onSubmitScoreClicked()
            }
            else -> {
                //back out the last set score.
                with(fragment) {
                    // At set 0 there is nothing to undo, so the index never goes below 0.
                    if (matchSetIndex != 0) {
                        matchSetIndex -= 1
                        //need to refresh scores after undo.
                        adjustScore(0, true)
                        // adjustScore runs with 0 for both the true and the false side before the
                        // set scores are redrawn; relay matches also refresh their points info.
                        adjustScore(0, false)
                        renderSetScores()
                        if (currentMatch().relayStyle) {
                            updatePointsInfo()
                        }
                    }
                }
            }
        }
    }

}
