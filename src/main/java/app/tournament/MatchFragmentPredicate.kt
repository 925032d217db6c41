package app.tournament

/** Kind 1: true for a team entry playing in the shown match, which cannot ref it. */
class MatchFragmentPredicate(private val fragment: MatchScoreFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : (Int) -> Boolean {
    override fun invoke(teamId: Int): Boolean {
        val match = fragment.currentMatch()
        return teamId in match.teamA.teamEntryIds || teamId in match.teamB.teamEntryIds
    }
}
