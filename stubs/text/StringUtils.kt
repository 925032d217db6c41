// Stands in for the renamed Kotlin text helpers that Java callers reach (isBlank, contains).
package text

object StringUtils {
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()

    @JvmStatic
    fun contains(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
