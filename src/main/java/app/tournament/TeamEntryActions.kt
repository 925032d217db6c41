/*
 * Three actions for a team change dialog, picked by an action code at construction. Action 0
 * refuses invites when the event is pending and not full, is canceled, or has a division where
 * organizers form teams; otherwise it opens the invite activity with request code 8. Action 1
 * sorts the attendee paths and opens a picker for adding a player. Any other code collects team
 * entries of the same division, filtered by gender in coed splits, and opens a swap picker.
 */
package app.tournament

import android.content.Intent
import app.dialogs.AuthTaskContinuation
import app.firebase.FirestoreProvider
import app.lambdas.ItemPredicate
import app.naming.TeamNames
import app.sorting.SortComparator
import app.jalrivik.PlayerRepository
import kotlin.jvm.internal.Ref
import app.ui4.FragmentFactory
import com.kg.torvevik.ui.InviteTeamMembersActivity

class TeamEntryActions(private val b: TeamChangeDialogFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        when(action) {
            0 -> {
                if(b.game.isPendingAndNotFull() || b.game.canceled) {
                    AuthTaskContinuation.newMessageDialog("Cannot invite; event is not happening.", "Invite Team Members").show(b.parentFragmentManager, "tes_add_team_merr")
                }
                else if(b.game.getDivision(b.matchId)?.adminFormsTeams == true) {
                    AuthTaskContinuation.newMessageDialog("Cannot invite; teams are assembled by organizers for this tournament.", "Invite Team Members").show(b.parentFragmentManager, "tes_add_team_afterr")
                }
                else {
                    val intent = Intent(b.context, InviteTeamMembersActivity::class.java)
                    intent.putExtra("BV_GAME", b.game)
                    intent.putExtra("BV_DID", b.matchId)
                    intent.putExtra("BV_TE", b.teamEntry)

                    b.startActivityForResult(intent, 8)
                }
            }
            1 -> {
                //sub selection dialog to add player to team
                val tag = "ted_att"
                val tagNewTeam = "ted_attnt"
                val selectAddPlayerCallback = MultiActionLambda(b, 2)
                val picker = FragmentFactory.freshPosRequiredPicker(emptyList(), emptyList(), "na", "Add To Team", "Add a player to this team. Select from any attendee including spectators. If this player is already on a team, they will be removed from that team.", selectAddPlayerCallback)
                // The sort runs in place on the list that attendeePaths returns, so that same
                // ordered list is passed on to the fetch.
                val attendingPaths = b.game.attendeePaths as MutableList<String>

                attendingPaths.sortWith(ItemPredicate(MultiActionLambda(b, 1), 26))

                // With no attendees, a message dialog is shown instead of the picker.
                if(attendingPaths.isEmpty()) {
                    AuthTaskContinuation.newMessageDialog("No available players.", "Add To Team").show(b.parentFragmentManager, tagNewTeam)
                }
                else {
                    // The picker starts with empty lists; the path list, wrapped in a Ref, and the
                    // picker go to PlayersLoadedLambda for the loaded players.
                    PlayerRepository.fetchPlayers(attendingPaths, PlayersLoadedLambda(Ref.ObjectRef<MutableList<String>>().apply { element = attendingPaths }, picker))

                    picker.show(b.parentFragmentManager, tag)
                }
            }
            else -> {
                //swapping team ids of two teams within a division
                val tag = "ted_ste"
                val tagErr = "ted_ste_nte"
                val selectSwapTeamCallback = MultiActionLambda(b, 3)

                // When the division lookup returns null, nothing is shown.
                val division = b.game.getDivision(b.matchId)

                if(division != null) {
                    val tePicker = FragmentFactory.freshPosRequiredPicker(emptyList(), emptyList(), "na", "Swap Team Entry", "Swap this team entry with another team entry so that all of their positions in pool/bracket play are swapped. Use caution with this!", selectSwapTeamCallback)
                    val teamEntries = division.teamEntries
                    val candidates = teamEntries.sortedWith(SortComparator(26))
                    // The division's coedSplit wins; the game's flag is used only when
                    // findDivision returns null.
                    val coedNessOfCurrentTeam = b.game.findDivision(b.matchId)?.coedSplit ?: b.game.coedSplit
                    // Gender filtering applies only in coed splits for a team with isMale set: in
                    // a coed split with isMale true, only entries whose isMale is true remain.
                    val filteredCandidates = if(coedNessOfCurrentTeam && b.teamEntry.isMale != null) { candidates.filter { it.isMale == b.teamEntry.isMale } } else { candidates }

                    val candidateIds = filteredCandidates.map { it.teamId }.toMutableList().apply { cd.d_2.C0(this,
                        TeamIdPredicate(b, 17)
                    ) }

                    if(candidateIds.isEmpty()) {
                        AuthTaskContinuation.newMessageDialog("Could not fetch other team entries.", "Swap Team Entry").show(b.parentFragmentManager, tagErr)
                    }
                    else {
                        // The ids are turned into team names for the match lookup, and
                        // SwapCandidatesCallback gets the ids and the picker to fill.
                        val teamNames = candidateIds.map { TeamNames.fromId(it) }

                        division.findMatchesForTeamEntries(teamNames, false, SwapCandidatesCallback(candidateIds, tePicker, 0))

                        tePicker.show(b.parentFragmentManager, tag)
                    }
                }
            }
        }
    }
}
