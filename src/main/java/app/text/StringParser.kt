package app.text

object StringParser {
    /** The decimal integer the id spells, or null when it is not one. */
    @JvmStatic
    fun parseId(id: String): Int? = id.toIntOrNull()
}
