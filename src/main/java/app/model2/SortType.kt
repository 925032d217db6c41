package app.model2

/**
 * How standings or seeds are ordered. The standings rules come first: their id (the ordinal) is
 * the "defaultSortType" stored for a pool play and the position in the rule picker. The seeding
 * orders follow ("Place / ..." ranks teams by their place in their pool, then as named). The two
 * Relay rules come last, as the picker drops them unless the pool is archived. toString gives the
 * label the pickers and summaries show, one of its own for each.
 */
enum class SortType(private val label: String) {
    WIN_THEN_TIE_DIFF("Wins / Tied Differential"),
    WIN_THEN_TOTAL_DIFF("Wins / Total Differential"),
    WIN_THEN_POINTS("Wins / Total Points"),
    WIN_THEN_POINTS_THEN_DIFF("Wins / Total Points / Differential"),
    TOTAL_DIFF("Total Differential / Wins"),
    TOTAL_POINTS("Total Points / Wins"),
    TOTAL_POINTS_THEN_DIFF("Total Points / Differential"),
    TRIPLE_STRENGTH("W/T"),
    DIFF_STRENGTH("W/D"),
    PTS_AGAINST("W/P"),
    POINTS_POSITIVE_DIFF_STRENGTH("W/P/D"),
    DIFF("D"),
    POINTS("P"),
    POINTS_POSITIVE_DIFF_STRENGTH_WINS("P/W/D"),
    POOL_ORDER_SNAKING("Snaking Pool Order"),
    POOL_ORDER("Pool Order"),
    REVERSE_POOL_ORDER("Reverse Pool Order"),
    ORIGINAL_SEED("Original Seed"),
    RANKED_POOLS("Ranked Pools"),
    RECORD_THEN_TOTAL_DIFF("Record / Total Diff"),
    RECORD_THEN_TOTAL_PTS_SCORED("Record / Total Pts"),
    RECORD_THEN_POINTS("Record / Points"),
    TOTAL_SPREAD("Place / Total Differential"),
    TOTAL_DIFFERENTIAL("Place / Pool Order"),
    TOTAL_PTS_SCORED("Place / Total Points"),
    SEPARATE_POOLS("Minimize Pool Overlap"),
    RELAY_WIN_THEN_POINTS_THEN_DIFF("Relay: Wins / Total Points / Differential"),
    RELAY_TOTAL_POINTS_THEN_DIFF("Relay: Total Points / Differential");

    val id: Int
        get() = ordinal

    val sortIndex: Int
        get() = ordinal

    /**
     * True for the seedings that follow pool order alone; they cannot rank teams of different
     * pools against each other, so wild-card spots need a sort of their own.
     */
    fun needsWildCardSort(): Boolean = this == POOL_ORDER_SNAKING || this == POOL_ORDER ||
            this == REVERSE_POOL_ORDER || this == RANKED_POOLS || this == SEPARATE_POOLS

    override fun toString(): String = label

    companion object {
        @JvmField
        val byId: Map<Int, SortType> = entries.associateBy { it.id }

        @JvmStatic
        fun fromValue(value: Int): SortType? = byId[value]
    }
}
