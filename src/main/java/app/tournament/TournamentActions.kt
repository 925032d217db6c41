/*
 * Runs a tournament-status action chosen by kind. Kinds 0 and 2 only show a confirmation for a
 * pool or bracket reset. The others show the seeding panel and send a named server request
 * carrying the game path and, when set, the division id. Success and failure go to ConfirmCallback
 * or PlayActionCallback, with codes that pair each request with its outcome.
 */
package app.tournament

import android.view.View
import app.jalrivik.RequestSender
import app.fenvotro.MapUtils
import app.model2.newMessageDialog
import app.model2.TournamentStatus

internal class TournamentActions(private val fragment: TournamentStatusFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when(kind) {
            // Only shows the confirmation dialog under the tag resetPoolPlayDialog; no request is
            // sent here.
            0 -> newMessageDialog(
                "This will revert the tournament to the POOLS GENERATED phase and " +
                        "allow you to make further changes to the pools. Any existing match " +
                        "scores will be unchanged unless you regenerate the pools/matches." +
                        "\n\nContinue?",
                "Yes").show(fragment.parentFragmentManager,
                "resetPoolPlayDialog")
            1 -> {
                // The seeding panel is shown while the request runs; PlayActionCallback hides it
                // again on failure.
                fragment.setSeedingPanelVisible(true)
                val map = LinkedHashMap<String, Any>()
                map["gamePath"] = fragment.game.docPath
                // divisionId is put into the map only when the fragment has one.
                fragment.divisionId?.let {
                    MapUtils.putValue(it, map, "divisionId") }
                // Code 22 handles success and 23 handles failure.
                RequestSender.sendRequest(
                    "tournaments-resetBrackets", map,
                    onSuccess = ConfirmCallback(
                        fragment,
                        22
                    ),
                    onFailure = ConfirmCallback(
                        fragment,
                        23
                    )
                )
            }
            // Bracket counterpart of kind 0; it also only shows a dialog.
            2 -> newMessageDialog(
                "This will revert the tournament to the BRACKETS GENERATED phase and " +
                        "allow you to make further changes to the brackets. Any existing " +
                        "bracket match scores will be unchanged unless you regenerate the " +
                        "brackets.\n\nContinue?",
                "Yes").show(fragment.parentFragmentManager,
                "resetBracketPlayDialog")
            3 -> {
                fragment.setSeedingPanelVisible(true)
                val map = LinkedHashMap<String, Any>()
                map["gamePath"] = fragment.game.docPath
                fragment.divisionId?.let {
                    MapUtils.putValue(it, map, "divisionId") }
                // The visibility is saved before the button is hidden, so the failure callback
                // restores it only if it was shown. For example, a button that was already hidden
                // stays hidden after a failed request.
                val l = fragment.getStartPoolButton().visibility == View.VISIBLE
                fragment.getStartPoolButton().visibility = View.GONE
                // ConfirmCallback code 1 handles success and PlayActionCallback variant 1 handles
                // failure, both for pool play.
                RequestSender.sendRequest(
                    "tournaments-addPoolPlay", map,
                    onSuccess = ConfirmCallback(
                        fragment,
                        1
                    ),
                    onFailure = PlayActionCallback(
                        l,
                        fragment,
                        1
                    )
                )
            }
            4 -> {
                fragment.setSeedingPanelVisible(true)
                val map = LinkedHashMap<String, Any>()
                map["gamePath"] = fragment.game.docPath
                fragment.divisionId?.let {
                    MapUtils.putValue(it, map, "divisionId") }
                // Same save-and-hide step as kind 3, applied to the bracket button.
                val l = fragment.getStartBracketButton().visibility == View.VISIBLE
                fragment.getStartBracketButton().visibility = View.GONE
                // Code 0 handles success, and variant 0 handles failure with the bracket button.
                RequestSender.sendRequest(
                    "tournaments-addBracketPlay", map,
                    onSuccess = ConfirmCallback(
                        fragment,
                        0
                    ),
                    onFailure = PlayActionCallback(
                        l,
                        fragment,
                        0
                    )
                )
            }
            5 -> {
                fragment.setSeedingPanelVisible(true)
                val map = LinkedHashMap<String, Any>()
                map["gamePath"] = fragment.game.docPath
                fragment.divisionId?.let {
                    MapUtils.putValue(it, map, "divisionId") }
                // Sign-in generation reports through ConfirmCallback codes 14 and 15.
                RequestSender.sendRequest(
                    "tournaments-generateSignIn", map,
                    onSuccess = ConfirmCallback(
                        fragment,
                        14
                    ),
                    onFailure = ConfirmCallback(
                        fragment,
                        15
                    )
                )
            }
            6 -> {
                fragment.setSeedingPanelVisible(true)
                val map = LinkedHashMap<String, Any>()
                map["gamePath"] = fragment.game.docPath
                fragment.divisionId?.let {
                    MapUtils.putValue(it, map, "divisionId") }
                // Pool-play scoring CSV results go to codes 10 and 11.
                RequestSender.sendRequest(
                    "tournaments-generatePoolPlayScoringCsv", map,
                    onSuccess = ConfirmCallback(
                        fragment,
                        10
                    ),
                    onFailure = ConfirmCallback(
                        fragment,
                        11
                    )
                )
            }
            else -> {
                fragment.setSeedingPanelVisible(true)
                val map = LinkedHashMap<String, Any>()
                map["gamePath"] = fragment.game.docPath
                fragment.divisionId?.let {
                    MapUtils.putValue(it, map, "divisionId") }
                // The history path is sent only when the status is HISTORY.
                if (fragment.getStatus() == TournamentStatus.HISTORY) {
                    map["tournamentHistoryPath"] = fragment.game.historyPath
                }
                // Every other kind, including any value above 6, requests the results CSV with
                // codes 12 and 13.
                RequestSender.sendRequest(
                    "tournaments-generateResultsCsv", map,
                    onSuccess = ConfirmCallback(
                        fragment,
                        12
                    ),
                    onFailure = ConfirmCallback(
                        fragment,
                        13
                    )
                )
            }
        }
    }
}
