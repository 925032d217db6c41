package app.jalrivik

import app.model2.DivisionSettings
import app.model2.Pool

/**
 * Builds bullet-point text describing match rules, and the spread of match counts per team in a
 * pool.
 */
object MatchTexts {

    fun matchSummary(matchDivisions: List<DivisionSettings>): String {
        // One configuration with winAmount 21 and scoreCap 25 gives "Matches to 21; cap at 25".
        // With several, the count is the best-of number, the first entry describes regular sets
        // and the last describes the final set.
        return if (matchDivisions.size == 1) {
            val match = matchDivisions.first()
            val matchString = "Matches to ${match.winAmount}"
            val scoreString = match.scoreCap?.let { "; cap at $it" } ?: ""
            "\n\u2022 $matchString$scoreString"
        } else if (matchDivisions.isNotEmpty()) {
            val sets = "\n\u2022 Matches are best of ${matchDivisions.size} sets"
            val match = matchDivisions.first()
            val matchString = "Sets to ${match.winAmount}"
            val scoreString = match.scoreCap?.let { "; cap at $it" } ?: ""
            val finalSet = matchDivisions.last()
            val itFinalString = "Last set to ${finalSet.winAmount}"
            val itScoreString = finalSet.scoreCap?.let { "; cap at $it" } ?: ""
            "$sets\n\u2022 ${matchString}$scoreString\n\u2022 ${itFinalString}$itScoreString"
        } else {
            "\n\u2022 No match configurations!"
        }
    }

    fun scoreRange(pool: Pool): String {
        // 1000 marks "no team seen yet"; a pool without team entries keeps it and reports 0. Teams
        // playing 3, 4 and 4 matches give "3-4", and equal counts give one number.
        var minCount = 1000
        var maxCount = 0
        pool.teamEntryIds.map { it.toInt() }.forEach { entryId ->
            val count = pool.matches.count { it.containsPlayerId(entryId) }
            minCount = minOf(count, minCount)
            maxCount = maxOf(count, maxCount)
        }
        if (minCount == 1000) {
            minCount = 0
        }
        val rangeString = if (minCount == maxCount) "$minCount" else "$minCount-$maxCount"
        return rangeString
    }
}
