package app.model2

/**
 * Level of play. value is the stored int and equals the ordinal.
 */
enum class SkillLevel {
    NOVICE,
    INTERMEDIATE,
    EXPERIENCED;

    val value: Int
        get() = ordinal

    val id: Int
        get() = ordinal

    val code: Int
        get() = ordinal

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SkillLevel? = entries.getOrNull(value)

        @JvmStatic
        fun ofIndex(index: Int): SkillLevel? = entries.getOrNull(index)
    }
}
