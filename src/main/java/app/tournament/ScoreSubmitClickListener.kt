/*
 * Handles the score entry screen's buttons, and kind selects which: 0 submits scores, any other
 * value only hides the error. Submitting clears focus and closes the soft keyboard. It then walks
 * the match's set configs in order, reading paired score fields from containers A and B into a
 * scratch match until that match reports a winner. A decided match is sent to the
 * "tournaments-submitScore" call with GameSnapshotHandler callbacks; any failed check shows an
 * error and stops without sending.
 */
package app.tournament

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.jalrivik.TournamentApi
import app.model2.MatchResult
import app.model2.MatchSet
import app.model2.TeamList
import app.model2.Match as WVMatch
import app.fenvotro.MapUtils.putValue as putInto
import com.google.android.material.textfield.TextInputLayout

class ScoreSubmitClickListener(
    val fragment: ScoreEntryFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
        0 -> {
            val b = fragment
            val viewA = b.getScoresContainerA()
            for (i in 0 until viewA.childCount) {
                val child = viewA.getChildAt(i)
                child.clearFocus()
            }
            val viewB = b.getScoresContainerB()
            for (i in 0 until viewB.childCount) {
                val child = viewB.getChildAt(i)
                child.clearFocus()
            }
            val imm = b.requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            imm?.hideSoftInputFromWindow(b.view?.windowToken, 0)
            // The scratch match starts with empty team lists and one new MatchSet per set config,
            // copying only winAmount and scoreCap.
            val newMatch = WVMatch(
                "wvm", TeamList(listOf()), TeamList(listOf()),
                b.match.setConfigs.map { MatchSet().also {
                    s -> s.winAmount = it.winAmount
                    s.scoreCap = it.scoreCap
                } },
            )
            if (b.match.relayStyle) {
                newMatch.relayStyle = true
            }
            val matchResults = arrayListOf<MatchResult>()
            for ((i, setConfig) in b.match.setConfigs.withIndex()) {
                // The child-count check runs for every config, even after the match is decided, so
                // each set needs a field row in both containers.
                if (i >= b.getScoresContainerA().childCount || i >=
                b.getScoresContainerB().childCount) {
                    b.showError("Invalid number of sets.")
                    return
                }
                val scoreIndicatorA =
                b.getScoresContainerA().getChildAt(i) as? TextInputLayout
                val editTextA = scoreIndicatorA?.editText
                val scoreIndicatorB =
                b.getScoresContainerB().getChildAt(i) as? TextInputLayout
                val editTextB = scoreIndicatorB?.editText
                if (editTextA == null || editTextB == null) {
                    b.showError("Can't find score values.")
                    return
                }
                // Once isDecided returns true, the later rows are skipped, so sets after the
                // deciding one are neither read nor submitted.
                if (!newMatch.isDecided()) {
                    if (editTextA.text == null || editTextB.text == null) {
                        b.showError("Invalid scores.")
                        return
                    }
                    // Blank or non-numeric input counts as 0, so an empty field against a positive
                    // score is accepted as a 0 score.
                    val scoreA = editTextA.text.toString().toIntOrNull() ?: 0
                    val scoreB = editTextB.text.toString().toIntOrNull() ?: 0
                    if (scoreA < 0 || scoreB < 0) {
                        b.showError("Invalid scores.")
                        return
                    }
                    // Equal scores are refused, so two blank fields, read as 0 and 0, fail here.
                    if (scoreA == scoreB) {
                        b.showError("Scores cannot be equal.")
                        return
                    }

                    val ms = MatchResult(setConfig)
                    ms.teamScoreA = scoreA
                    ms.teamScoreB = scoreB
                    matchResults.add(ms)
                    // apply scores as we go so we can decide who won
                    newMatch.sets.add(ms)
                }
            }
            if (newMatch.isDecided()) {
                // Loading is shown before the request starts; the handlers built with 0 and 1
                // receive success and failure respectively.
                b.showLoading()
                val fields =
                    mutableMapOf<String, Any>(
                        Pair("gamePath", b.game.docPath),
                        Pair("matchId", b.match.matchId),
                        Pair("results", matchResults.map { it.toMap() }),
                    )
                // Optional ids are added only when they are present, under keys that differ from
                // the property names: playerId is sent as "poolPlayId" and poolId as
                // "bracketPlayId".
                b.divisionId?.let { putInto(it, fields, "divisionId") }
                b.playerId?.let { putInto(it, fields, "poolPlayId") }
                b.poolId?.let { putInto(it, fields, "bracketPlayId") }
                TournamentApi.sendRequest(
                    "tournaments-submitScore",
                    fields,
                    onSuccess = GameSnapshotHandler(b, 0),
                    onFailure = GameSnapshotHandler(b, 1),
                )
            } else {
                // This is reached when the rows run out before isDecided becomes true.
                b.showError("Winner of match not determined.")
            }
        }
        else -> {
            val b = fragment
            b.hideError()
        }
        }
    }
}
