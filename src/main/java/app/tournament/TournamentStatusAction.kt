package app.tournament

import android.view.View
import app.dialogs.AuthTaskContinuation
import app.fenvotro.MapUtils
import app.jalrivik.RequestSender
import app.model2.TournamentStatus

/**
 * Confirm action of the dashboard's start dialogs: kind 25 starts pool play, 24 bracket play. The
 * dialog closes and the division's status moves to POOL_PLAY or BRACKET_PLAY through
 * tournaments-editDivision; the start button is hidden while the request runs and shown again if it
 * fails.
 */
class TournamentStatusAction(private val fragment: TournamentStatusFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(dialog: Any?): Any? {
        (dialog as? ConfirmDialog)?.dismiss()
        val pool = kind == 25
        val button = if (pool) fragment.getStartPoolButton() else fragment.getStartBracketButton()
        val wasVisible = button.visibility == View.VISIBLE
        button.visibility = View.GONE
        fragment.setSeedingPanelVisible(true)
        val map = LinkedHashMap<String, Any>()
        map["gamePath"] = fragment.game.docPath
        fragment.divisionId?.let { MapUtils.putValue(it, map, "divisionId") }
        map["tournamentStatus"] = (if (pool) TournamentStatus.POOL_PLAY else TournamentStatus.BRACKET_PLAY).value
        RequestSender.sendRequest(
            "tournaments-editDivision", map,
            onSuccess = { fragment.scheduleRefresh() },
            onFailure = { message ->
                if (wasVisible) button.visibility = View.VISIBLE
                fragment.setSeedingPanelVisible(false)
                val title = if (pool) "Start Pool Play" else "Start Bracket Play"
                AuthTaskContinuation.newMessageDialog(message as? String ?: "Failed to start.", title)
                    .show(fragment.parentFragmentManager, if (pool) "tst_sppe" else "tst_sbpe")
            }
        )
        return null
    }
}
