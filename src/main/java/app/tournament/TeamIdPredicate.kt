package app.tournament

/** Kind 17: true for the team dialog's own team entry id, which is dropped from the swap candidates. */
class TeamIdPredicate(private val owner: TeamChangeDialogFragment, @JvmField val kind: Int) : (Int) -> Boolean {
    override fun invoke(teamId: Int): Boolean = teamId == owner.teamEntry.teamId
}
