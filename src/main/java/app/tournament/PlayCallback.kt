package app.tournament

import app.dialogs.MessageDialog

/**
 * Result of a pool play or bracket play request from the tournament dashboard. Even kinds are
 * successes and refresh it: 2 pool play finalized, 4 bracket play reset, 6 pool play reset, 8
 * bracket play finalized, 16 bracket play removed, 17 pool play removed. 3, 5, 7 and 9 are the
 * failures of the first four and show the error.
 */
class PlayCallback(private val fragment: TournamentStatusFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.setSeedingPanelVisible(false)
        val title = when (kind) {
            3 -> "Finalize Pool Play"
            5 -> "Reset Bracket Play"
            7 -> "Reset Pool Play"
            9 -> "Finalize Tournament"
            else -> {
                fragment.scheduleRefresh()
                return
            }
        }
        MessageDialog.newMessageDialog(result as? String ?: "Request failed.", title)
            .show(fragment.parentFragmentManager, "tst_play_err_$kind")
    }
}
