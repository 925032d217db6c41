package app.model2

/**
 * Format of a game by players per side. value is the stored int and equals the ordinal.
 */
enum class GameType(private val perSide: Int) {
    TWOS(2),
    THREES(3),
    FOURS(4),
    SIXES(6);

    val value: Int
        get() = ordinal

    val id: Int
        get() = ordinal

    val code: Int
        get() = ordinal

    /** Players on one side of the net. */
    fun sideSize(): Int = perSide

    fun playersPerTeam(): Int = perSide

    /** Team size a tournament of this type starts with: the players of one side. */
    fun defaultTeamSize(): Int = perSide

    companion object {
        @JvmStatic
        fun lookupById(id: Int): GameType? = entries.getOrNull(id)
    }
}
