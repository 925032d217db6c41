/*
 * Three function-typed values run as extension lambdas on MatchScoreFragment. The first splits a
 * flat list of player names into two equal halves and bolds part or all of each team label,
 * depending on which set is displayed. The second checks whether the current match includes a
 * player id. The third shows or hides the referee label. None of them keeps state of its own; each
 * reads the fragment's views and current match at call time.
 */
package app.tournament

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import kotlin.math.max

// medium-weight bold where the typeface span is available, plain bold style otherwise
private fun boldSpan(): Any =
    if (Build.VERSION.SDK_INT >= 28) TypefaceSpan(Typeface.create("sans-serif-medium", Typeface.BOLD))
    else StyleSpan(Typeface.BOLD)

/**
 * it.lastIndex+1 is the list size. Six names give teamSize 3, so team A takes indices 0–2 and team
 * B takes 3–5. An odd size only writes the error text and leaves the labels as they are.
 */
internal val MATCH_LIST_UPDATE : MatchScoreFragment.(List<String?>)->Unit = {
    val teamsLastIndex = it.lastIndex+1
    if(teamsLastIndex%2!=0) pointsInfoLabel.text="Teams have invalid counts."
    else{
        val teamSize = teamsLastIndex/2
        val teamA = it.subList(0, teamSize)
        val teamB = it.subList(teamSize, teamSize+teamSize)
        pointsInfoLabel.text = """
                                2x2: First to 7 wins.
                                4x4: Start at cumulative points from 2x2 games. First to 21 wins.
                                (switch at multiples of 7)
                                """.trimIndent()
        // The scorekeeper sees the set they selected. Others see the latest set, clamped to 0 when
        // the match has no sets yet.
        val displayedSet = if(isScorekeeper()){
            matchSetIndex
        }else{
            max(0, currentMatch().sets.size - 1)
        }
        resetTeamNameStyles()
        // The joined lengths mark where each roster ends inside its label; "Ann / Bo" gives 8. A
        // span is added only when the label is longer than that length.
        val teamALen = teamA.joinToString(" / ").length
        val teamBLen = teamB.joinToString(" / ").length
        // In the first set of an unfinished match, the bold covers the label's first teamALen
        // characters, for example 0 to 8 for "Ann / Bo".
        if(displayedSet==0&&!currentMatch().isFinished()){
            if(teamALen<(teamNameLabelA.text?.length?:0)) {
                teamNameLabelA.text = SpannableString(teamNameLabelA.text.ifEmpty { "Team A" }).apply {
                    setSpan(boldSpan(), 0, teamALen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            if(teamBLen<(teamNameLabelB.text?.length?:0)) {
                teamNameLabelB.text = SpannableString(teamNameLabelB.text.ifEmpty { "Team B" }).apply {
                    setSpan(boldSpan(), 0, teamBLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        else if(displayedSet==1&&currentMatch().needsScorekeeper()){
            // In the second set, the bold starts two characters past the roster and runs to the
            // end of the label. With a roster length of 8, it starts at 10.
            val teamALen = 2+teamALen
            val teamBLen = 2+teamBLen
            if(teamALen<(teamNameLabelA.text?.length?:0)) {
                teamNameLabelA.text = SpannableString(teamNameLabelA.text.ifEmpty { "Team A" }).apply {
                    setSpan(boldSpan(), teamALen, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            if(teamBLen<(teamNameLabelB.text?.length?:0)) {
                teamNameLabelB.text = SpannableString(teamNameLabelB.text.ifEmpty { "Team B" }).apply {
                    setSpan(boldSpan(), teamBLen, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        else if(displayedSet==2&&currentMatch().needsScorekeeper()){
            // In the third set, the whole label is bold, with no length check.
            teamNameLabelA.text = SpannableString(teamNameLabelA.text.ifEmpty { "Team A" }).apply {
                setSpan(boldSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            teamNameLabelB.text = SpannableString(teamNameLabelB.text.ifEmpty { "Team B" }).apply {
                setSpan(boldSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

internal val PIN_LOCATOR : MatchScoreFragment.(Int)->(Boolean) = {
    currentMatch().containsPlayerId(it)
}

/**
 * The update is skipped when the fragment is detached or its binding is null. A null referee hides
 * the label instead of leaving earlier text.
 */
internal val REFEREE_RELAY : MatchScoreFragment.(String?)->Unit = {
    if (!isDetached && binding != null) {
        if (it != null) {
            refLabel.visibility = View.VISIBLE
            refLabel.text = "Reffed by $it"
        } else {
            refLabel.visibility = View.GONE
        }
    }
}
