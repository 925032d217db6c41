package app.tournament

/**
 * A team row of the add-match list (AddMatchToPoolFragment): the team's name arrives (a one-string
 * list from TournamentData.loadTeam) and is shown after the team's seed in the pool, "3. A / B",
 * while the row still shows the position it was loaded for.
 */
class TeamLoadedCallback(
    @Suppress("UNUSED_PARAMETER") teamId: Int,
    @Suppress("UNUSED_PARAMETER") fragment: AddMatchToPoolFragment,
    private val position: Int,
    private val row: PlayerViewHolder3,
    private val rank: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val name = (result as List<*>?)?.firstOrNull() as String? ?: return
        if (row.startPos == position) {
            row.nameText.text = "$rank. $name"
        }
    }
}
