package app.model2

/**
 * Progress of a tournament division, in order. value (also read as rank, stage and level) is the
 * stored int and equals the ordinal: 1 pools generated, 2 pool play, 3 pools completed, 4 brackets
 * generated, 5 bracket play.
 */
enum class TournamentStatus {
    NOT_STARTED,
    POOLS_GENERATED,
    POOL_PLAY,
    POOLS_COMPLETED,
    BRACKETS_GENERATED,
    BRACKET_PLAY,
    COMPLETE,
    HISTORY;

    val value: Int
        get() = ordinal

    val rank: Int
        get() = ordinal

    val stage: Int
        get() = ordinal

    val level: Int
        get() = ordinal

    companion object {
        @JvmStatic
        fun gameOf(value: Int): TournamentStatus? = entries.getOrNull(value)
    }
}
