package app.tournament

import app.dialogs.MessageDialog
import app.jalrivik.exportGame

/**
 * Result of a request from the tournament menu. Even kinds are successes, odd kinds failures:
 * 0/1 bracket play and pool play added, 10/11 pool play scoring CSV, 12/13 results CSV, 14/15
 * sign-in sheet, 22/23 brackets reset. A CSV arrives as the "result" string and is shared.
 */
class ConfirmCallback(private val fragment: TournamentStatusFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.setSeedingPanelVisible(false)
        when (kind) {
            0, 1, 22 -> fragment.scheduleRefresh()
            10, 12, 14 -> {
                val csv = (result as? Map<*, *>)?.get("result") as? String ?: return
                val label = when (kind) {
                    10 -> "Pool-Play-Scoring"
                    12 -> "Results"
                    else -> "Sign-In"
                }
                exportGame(fragment.game, fragment.divisionId ?: -1000, label, csv, fragment)
            }
            else -> {
                val title = when (kind) {
                    11 -> "Pool Play Scoring CSV"
                    13 -> "Results CSV"
                    15 -> "Sign-In Sheet"
                    else -> "Reset Bracket Play"
                }
                MessageDialog.newMessageDialog(result as? String ?: "Request failed.", title)
                    .show(fragment.parentFragmentManager, "tst_err_$kind")
            }
        }
    }
}
