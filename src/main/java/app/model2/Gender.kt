package app.model2

/**
 * Gender class of a game or division. value is the int stored in documents, parcels and
 * preferences; it equals the ordinal, so values()[value] gives the entry back.
 */
enum class Gender {
    WOMENS,
    MENS,
    COED,
    NONE;

    val value: Int
        get() = ordinal

    val id: Int
        get() = ordinal

    val code: Int
        get() = ordinal

    companion object {
        /** A game open to all genders: the coed class. */
        @JvmField
        val ALL = COED

        @JvmStatic
        fun fromValue(value: Int): Gender? = entries.getOrNull(value)

        @JvmStatic
        fun fromCode(code: Int): Gender? = entries.getOrNull(code)

        @JvmStatic
        fun fromId(id: Int): Gender? = entries.getOrNull(id)
    }
}

/** The division editor's name for Gender when it reads the coed toggle. */
typealias CoedModeCodec = Gender
