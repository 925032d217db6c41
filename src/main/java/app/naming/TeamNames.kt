package app.naming

object TeamNames {
    /** One team as the team-name lookup takes it: the list of its entry ids. */
    @JvmStatic
    fun fromId(teamId: Int): List<Int> = listOf(teamId)
}
