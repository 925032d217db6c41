/*
 * Handles a click on a pool play stage; the option is fixed when the listener is built. Option 0
 * opens the stage, option 1 runs checks before pool generation, and any other option opens the
 * round editor. For option 1 the checks run in order, and the first one that fails shows a dialog
 * and returns. They cover, in turn: whether the first stage's team entries match its pool members,
 * unassigned players, whether seeding has been adjusted, and whether the prior round is complete.
 * Only when all of them pass does applySeedChange run for this stage.
 */
package app.tournament

import android.view.View
import bundles.BundleUtils
import app.dialogs.MessageDialog
import app.model2.ConfirmDialogBuilder
import app.model2.PoolPlayConfig
import app.model2.TeamEntry

class PoolPlayClickListener2(val self: TournamentStatusFragment, val poolPlay: PoolPlayConfig, val option: Int): View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (option)
        {
            0 ->
            {
                val autoRegenOnError = false
                self.openPoolPlay(poolPlay.stageNumber, null, autoRegenOnError)
            }
            1 ->
            {
                val firstPlayId = self.getDivisionState()?.poolPlays?.firstOrNull()?.stageNumber
                val thisPlayId = poolPlay.stageNumber
                // The team and pool consistency checks apply only to the first stage in the
                // division's list, and only after its pools have been generated. Any other stage
                // goes straight to the checks further down.
                if (firstPlayId != null && thisPlayId == firstPlayId)
                {
                    if(self.getDivisionState()?.poolsGenerated == true)
                    {
                        val ffPoolPlay = self.getDivisionState()?.poolPlays?.firstOrNull() ?: return
                        // Gathers the team ids of every group in the first stage. Duplicates are
                        // kept, which matters for the size check below.
                        val teamIdsInRound1 = mutableListOf<Int>()
                        for (pool in ffPoolPlay.groups)
                        {
                            teamIdsInRound1.addAll(pool.teamEntryIds)
                        }
                        // Collects entries that are in no group, for example a team that joined
                        // after the pools were generated.
                        val teamsNotAssignedToPool = mutableListOf<TeamEntry>()
                        val teamEntries = self.getDivisionState()!!.teamEntries
                        for (teamEntry in teamEntries)
                        {
                            if (!teamIdsInRound1.any { it == teamEntry.teamId })
                            {
                                teamsNotAssignedToPool.add(teamEntry)
                            }
                        }
                        // Collects ids placed in groups that have no matching entry, for example a
                        // team that left.
                        val teamsInPoolsNotInPlay = mutableListOf<Int>()
                        for (teamId in teamIdsInRound1)
                        {
                            val teamEntry = teamEntries.firstOrNull { it.teamId == teamId }
                            if (teamEntry == null)
                            {
                                teamsInPoolsNotInPlay.add(teamId)
                            }
                        }
                        // Only new teams leads to a regenerate prompt. New teams and departed
                        // teams together open the swap dialog with the first unplaced entry. Only
                        // departed teams leads to a regenerate prompt as well.
                        if (teamsNotAssignedToPool.isNotEmpty() && teamsInPoolsNotInPlay.isEmpty())
                        {
                            val alert = ConfirmDialogBuilder.build(
                                "An additional team joined after pools were previously generated. You will have to regenerate the pools unless that team or another team leaves.\n\nRegenerate now?",
                                "Yes"
                            )
                            alert.show(self.parentFragmentManager, "poolAdjustConfirmDialog")
                            return
                        }
                        else if (teamsNotAssignedToPool.isNotEmpty() && teamsInPoolsNotInPlay.isNotEmpty())
                        {
                            val otherEntry = teamsNotAssignedToPool.first()

                            val swap = SwapTeamEntryDialogFragment()
                            swap.arguments = BundleUtils.createArgs(
                                "BV_GAME" to self.game,
                                "BV_DID" to self.divisionId,
                                "BV_NEW_TE" to otherEntry
                            )
                            swap.show(self.parentFragmentManager, "swapteamentries")
                            return
                        }
                        else if(teamsInPoolsNotInPlay.isNotEmpty())
                        {
                            val alert = ConfirmDialogBuilder.build(
                                "A team left after pools were previously generated. You will have to regenerate the pools or regenerate the matches of the corresponding pool unless another team is added.\n\nRegenerate all pools now?",
                                "Yes"
                            )
                            alert.show(self.parentFragmentManager, "poolAdjustConfirmDialog")
                            return
                        }

                        // This point is reached only when every entry is placed and every placed
                        // id has an entry. The sizes can still differ when an id repeats, for
                        // example 8 entries but 9 placed ids.
                        if (teamIdsInRound1.size != teamEntries.size)
                        {
                            val message =
                                "There is a mismatch between team entries and pool members. Pools must be regenerated.\n\nRegenerate now?"
                            val alert = ConfirmDialogBuilder.build(message, "Yes")
                            alert.show(self.parentFragmentManager, "poolAdjustConfirmDialog")
                            return
                        }
                    }
                }
                // This check runs for every stage. It counts the attendees whose path is found in
                // no entry, so 1 gives "There is still 1 player" and 2 gives "There are still 2
                // players".
                if(self.getDivisionState()?.teamsAndMatchesOnly == true)
                {
                    var unassignedPlayers = 0
                    for (entryId in self.game.attendeePaths)
                    {
                        if (self.getDivisionState()?.findEntryContainingMatch(entryId) == null)
                            unassignedPlayers++
                    }
                    if(unassignedPlayers > 0)
                    {
                        val message =
                            "There ${if(unassignedPlayers == 1) "is" else "are"} still ${unassignedPlayers} ${if(unassignedPlayers == 1) "player" else "players"} that have not been assiged to a team. Continue anyways?"
                        // Confirming passes option 0 to MessageDialogCallback; the seeding prompt
                        // below uses option 1.
                        val alert = ConfirmDialogBuilder.build(message, "Yes", onConfirm = MessageDialogCallback(self, poolPlay.stageNumber, 0))
                        alert.show(self.parentFragmentManager, "adminftassignDialog")
                        return
                    }
                }

                val thisPoolPlay = self.getDivisionState()?.findPoolPlayById(poolPlay.stageNumber)
                // The seeding prompt is shown only for a stage without a cutoff. A null division
                // state also shows it, because null is not true.
                if(!(thisPoolPlay?.hasCutoff() == true) && self.getDivisionState()?.hasAdjustedOverallSeeding != true)
                {
                    val alert = ConfirmDialogBuilder.build(
                        "You have not adjusted the overall seeding yet. Continue anyways?",
                        "Yes",
                        onConfirm = MessageDialogCallback(self, poolPlay.stageNumber, 1))
                    alert.show(self.parentFragmentManager, "adjustSeedingRecDialog")
                    return
                }

                if(thisPoolPlay?.hasCutoff() == true)//make sure the previous round is complete first
                {
                    // Walks the cutoff chain back from this stage, starting at 1 and adding one
                    // for each earlier stage found. Example: C has cutoff B, B has cutoff A, and
                    // A's cutoff finds nothing, which gives 3.
                    val totalRounds = self.getDivisionState()?.let{ state ->
                        var poolPlay = state.findPoolPlayById(thisPoolPlay.cutoff)
                        var rounds = 1
                        while(poolPlay != null)
                        {
                            poolPlay = state.findPoolPlayById(poolPlay.cutoff)
                            rounds++
                        }
                        rounds
                    } ?: (100)
                    // The stage can proceed only when currentPoolPlayRound equals the number of
                    // earlier stages, for example 2 for stage C above.
                    if(totalRounds - 1 != self.getDivisionState()?.currentPoolPlayRound)//1 less than the total includes this round
                    {
                        MessageDialog.create("Prior round of pool play has not completed yet.", "Generate Pools").show(self.parentFragmentManager, "tst_gppr")
                        return
                    }
                }
                // All checks passed or did not apply, so the seed change is applied for this
                // stage.
                TournamentStatusFragment.applySeedChange(self, poolPlay.stageNumber)
            }
            else -> self.openRoundEditor(poolPlay.stageNumber, false)
        }
    }
}
