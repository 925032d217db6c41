package app.model2

/**
 * How far a double-elimination bracket keeps its losers' side: through the finals, the semifinals
 * or the quarterfinals. value (also stageNumber, level and id) is the stored "doubleElimUntil" and
 * the ordinal; rounds counts the single-elimination rounds from there to the final.
 */
enum class EliminationRule(private val label: String) {
    Finals("Finals"),
    Semis("Semifinals"),
    Quarters("Quarterfinals");

    val value: Int
        get() = ordinal

    val stageNumber: Int
        get() = ordinal

    val level: Int
        get() = ordinal

    val id: Int
        get() = ordinal

    val rounds: Int
        get() = ordinal + 1

    override fun toString(): String = label

    companion object {
        @JvmStatic
        fun fromValue(value: Int): EliminationRule? = entries.getOrNull(value)
    }
}
