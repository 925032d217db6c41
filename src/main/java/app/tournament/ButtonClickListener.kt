/*
 * Routes clicks from the team randomizer's buttons to the owning fragment, using the integer type
 * fixed at construction. Types 0 to 2 open the add-player dialog with true, false or null. Type 3
 * resets the randomizer, type 4 produces the next teams or starts a new builder, and any other
 * value restores the undo snapshot. Each branch reads and writes the owner's teamBuilder, players
 * and randomizerState directly.
 */
package app.tournament

import android.os.Handler
import android.os.Looper
import android.view.View

class ButtonClickListener(
    private val owner: TeamRandomizerFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> owner.showAddPlayerDialog(true)
            1 -> owner.showAddPlayerDialog(false)
            2 -> owner.showAddPlayerDialog(null)
            3 -> {
                val matchups = owner.teamBuilder
                val actionToRetryEmpty = matchups?.cancelPending(false) ?: false
                owner.setLoading(false)

                owner.clearAddedViews()

                // This is computed before reset. When the builder has no matchups and
                // cancelPending returns false, the roster and coed assignments roll back to their
                // copies and the builder is dropped.
                val wasEmpty = owner.teamBuilder?.currentMatchups?.isEmpty() == true && !actionToRetryEmpty
                owner.teamBuilder?.reset()
                if (wasEmpty) {
                    owner.playerCount = 1
                    owner.players = ArrayList(owner.playersOnCourt)
                    owner.coedAssignments = LinkedHashMap(owner.coedAssignmentsCopy)
                    owner.teamBuilder = null
                }
                owner.populateOptions(true)
                MapPruner.map.remove(owner.game.docPath)
                owner.undoButton.visibility = View.GONE
            }
            4 -> {
                val nextTeams = owner.teamBuilder
                if(nextTeams!=null) {
                    nextTeams.setPlayers(owner.players)

                    // An undo snapshot is saved, and the undo button shown, only when the builder
                    // has matchups.
                    if (owner.teamBuilder?.currentMatchups?.isNotEmpty() == true) {
                        owner.randomizerState = owner.buildSavedState()
                        owner.undoButton.visibility = View.VISIBLE
                    }

                    owner.teamBuilder?.updateCounts()
                    owner.shuffleButton.text = "Next Teams"
                } else {
                    owner.populateOptions(false)
                    // With no builder yet, options are populated and a builder is created and
                    // started.
                    owner.createTeamBuilder()
                    owner.teamBuilder?.prepareAndStart()
                }
            }
            else -> owner.randomizerState?.run {
                // Undo is one level deep: the state is restored, a scroll is posted to run after
                // this click, and the snapshot is cleared. With no snapshot, nothing happens.
                owner.restoreSavedState(this)

                val handler = Handler(Looper.getMainLooper())
                handler.post(ScrollTask(owner, 1))

                owner.randomizerState = null
                owner.undoButton.visibility = View.GONE
            }
        }
    }
}
