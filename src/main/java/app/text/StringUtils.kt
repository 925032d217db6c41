package app.text

object StringUtils {
    /** Every [oldChar] replaced by [newChar] (analytics event names use '_' for ' '). */
    @JvmStatic
    fun replace(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    /** Every occurrence of the literal [oldValue] replaced by [newValue]; no regex. */
    @JvmStatic
    fun replaceLiteral(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** True for null or empty text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** True when the text has at least one non-whitespace character; false for null. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
