/*
 * Routes a click on a bracket to TournamentStatusFragment's edit dialog for that bracket's id.
 * Option 0 passes true, but only after the division state, tournament status and pool-play setup
 * allow bracket generation. If they do not, it shows a message dialog and stops. Any other option
 * passes false with no checks.
 */
package app.tournament

import android.view.View
import app.dialogs.AuthTaskContinuation
import app.model2.BracketPlay
import app.model2.TournamentStatus

class BracketClickListener internal constructor(
    private val owner: TournamentStatusFragment,
    private val bracketPlay: BracketPlay,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both branches need bracketPlay.id to be non-null, otherwise the !! throws.
        when (option) {
            0 -> {
                // A missing division state counts here as having no pool plays. Such a case either
                // gets the wrong-configuration message or reaches the null check below.
                val rrPlay: Boolean = owner.getDivisionState()?.hasPoolPlays() == true
                // When the status is already BRACKETS_GENERATED, both status checks are skipped.
                // In that case only the division-state check can still stop the dialog.
                if (owner.getStatus() != TournamentStatus.BRACKETS_GENERATED) {
                    // With pool plays, a status level below 3 blocks generation. Without pool
                    // plays, only NOT_STARTED is accepted.
                    if (rrPlay && owner.getStatus().level < 3) {
                        AuthTaskContinuation.newMessageDialog(
                            "Pool play has not been finalized yet.",
                            "Bracket Generation"
                        )
                            .show(owner.getParentFragmentManager(), "tst_pnc")
                        return
                    } else if (!rrPlay && owner.getStatus() != TournamentStatus.NOT_STARTED) {
                        AuthTaskContinuation.newMessageDialog(
                            "Wrong configuration for bracket generation.",
                            "Bracket Generation"
                        )
                            .show(owner.getParentFragmentManager(), "tst_wcg")
                        return
                    }
                }
                if (owner.getDivisionState() == null) {
                    AuthTaskContinuation.newMessageDialog(
                        "Tournament not accessible. Please try again, check connection, and restart app if needed.",
                        "Bracket Generation"
                    )
                        .show(owner.getParentFragmentManager(), "tst_tna")
                } else {
                    owner.openEditDialog(bracketPlay.id!!, true)
                }
            }

            else -> owner.openEditDialog(bracketPlay.id!!, false)
        }
    }
}
