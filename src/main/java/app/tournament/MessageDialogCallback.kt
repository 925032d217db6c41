package app.tournament

import app.dialogs.MessageDialog
import app.model2.ConfirmDialogBuilder

/**
 * Continues generating pools after a warning was confirmed on the tournament status screen: step 0
 * (players without a team) goes on to the overall-seeding check, step 1 (seeding not adjusted) to
 * the check that the previous round of a cutoff round has completed; then the pool seeding opens.
 * The confirmed question closes first.
 */
class MessageDialogCallback(
    private val fragment: TournamentStatusFragment,
    private val poolPlayId: Int,
    private val step: Int,
) : (Any?) -> Any? {
    override fun invoke(dialog: Any?): Any? {
        (dialog as? ConfirmDialog)?.dismiss()
        val state = fragment.getDivisionState()
        val play = state?.findPoolPlayById(poolPlayId)
        if (step == 0 && play?.hasCutoff() != true && state?.hasAdjustedOverallSeeding != true) {
            ConfirmDialogBuilder.build(
                "You have not adjusted the overall seeding yet. Continue anyways?",
                "Yes",
                onConfirm = MessageDialogCallback(fragment, poolPlayId, 1)
            ).show(fragment.parentFragmentManager, "adjustSeedingRecDialog")
            return Unit
        }
        if (play?.hasCutoff() == true) {
            // This round plus each earlier round along the cutoff chain; the previous round must
            // be the current one.
            var rounds = 1
            var previous = state.findPoolPlayById(play.cutoff)
            while (previous != null) {
                previous = state.findPoolPlayById(previous.cutoff)
                rounds++
            }
            if (rounds - 1 != state.currentPoolPlayRound) {
                MessageDialog.create("Prior round of pool play has not completed yet.", "Generate Pools")
                    .show(fragment.parentFragmentManager, "tst_gppr")
                return Unit
            }
        }
        TournamentStatusFragment.applySeedChange(fragment, poolPlayId)
        return Unit
    }
}
