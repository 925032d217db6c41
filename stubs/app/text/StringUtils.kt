// Stands in for the renamed Kotlin and Android text helpers (replace, blank and empty checks).
package app.text

object StringUtils {
    @JvmStatic
    fun replace(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    @JvmStatic
    fun replaceLiteral(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** True for null or empty text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0
}
