// Stands in for the renamed Kotlin string helpers in their lowered forms: substringAfterLast('.')
// with its missing-delimiter value, and split by string delimiters with the limit and the
// defaults mask (bit 4: no limit).
package strings

object StringHelpersKt {
    @JvmStatic
    fun substringAfterLastDot(text: String, missing: String): String = text.substringAfterLast('.', missing)

    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        text.split(*delimiters, limit = if (mask and 4 != 0) 0 else limit)
}
