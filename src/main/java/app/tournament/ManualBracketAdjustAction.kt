/*
 * Runs one of two bracket actions for the division shown in a BracketManualShifterFragment. Kind 0
 * opens BracketAdjusterFragment only when no match is finished and the division status is below 5,
 * and shows a message dialog otherwise. Any other kind opens the match configuration dialog with
 * the bracket-play config type.
 */
package app.tournament

import androidx.core.os.bundleOf

/**
 * 0 = Manually adjust the bracket
 * any other kind = Configure bracket play matches
 */
class ManualBracketAdjustAction(val owner: BracketManualShifterFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val bracket = owner.bracket

                // A single finished match is enough to block manual adjustment, whatever the
                // division status.
                if (bracket.matches.any { it.isFinished() }) {
                    owner.showMessageDialog("Manually Adjust Bracket",
                        "Cannot adjust after a bracket match has been completed. Suspend bracket play and regenerate if needed."
                    )
                    return
                }

                // a division status of 5 or higher means bracket play has started
                if (owner.game.getDivisionTournamentStatus(owner.divisionId).value >= 5) {
                    owner.showMessageDialog("Manually Adjust Bracket",
                        "Cannot adjust after bracket play has started. Suspend bracket play from tournament status screen if needed."
                    )
                } else {
                    // getPlayerBracket must return non-null here, or the !! throws before the
                    // fragment is pushed.
                    val frag = BracketAdjusterFragment().apply {
                        arguments = bundleOf(
                            "BV_TDATA" to owner.getPlayerBracket()!!,
                            "BV_BRCKT" to owner.bracket
                        )
                    }
                    (owner.activity as? NavigationActivity)?.pushFragment(frag)
                }
            }
            else -> {
                val frag = MatchConfigDialogFragment().apply {
                    arguments = bundleOf(
                        "BV_GAME" to owner.game,
                        "BV_DID" to owner.divisionId,
                        "BV_CFG_TYPE" to MatchConfigType.BracketPlay,
                        "BV_BRCKT" to owner.bracket
                    )
                }
                // Shown as a dialog under the tag tbp_editdmc rather than pushed onto the
                // navigation stack.
                frag.show(owner.parentFragmentManager, "tbp_editdmc")
            }
        }
    }
}
