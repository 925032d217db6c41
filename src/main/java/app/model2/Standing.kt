package app.model2

/**
 * One team's record in a pool: wins and losses, sets and points for and against, plus the sort
 * keys its pool's scoring rule set (higher score and secondaryScore rank first, then lower
 * penalty and order). tiebreaker is the head-to-head differential among teams tied on wins, when
 * the rule uses one.
 */
class Standing(var teamId: Int, var order: Int = 0) {
    var wins = 0
    var losses = 0
    var pointsFor = 0
    var pointsAgainst = 0
    var setsWon = 0
    var setsLost = 0
    var place = 0
    var tiebreaker: Int? = null
    var score = 0
    var secondaryScore = 0
    var penalty = 0

    val id: Int
        get() = teamId

    val entryId: Int
        get() = teamId

    val teamEntryId: Int
        get() = teamId

    /** Total points scored. */
    val points: Int
        get() = pointsFor

    val totalPoints: Int
        get() = pointsFor

    /** Points scored minus points allowed. */
    val diff: Int
        get() = pointsFor - pointsAgainst

    val totalDiff: Int
        get() = diff

    val spread: Int
        get() = diff
}
