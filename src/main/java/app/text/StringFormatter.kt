package app.text

/** String concatenation in the call form the app uses; a null part reads "null". */
object StringFormatter {
    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String = first + separator + second

    @JvmStatic
    fun prefixed(prefix: String, value: String?): String = prefix + value

    @JvmStatic
    fun concatPath(path: String, suffix: String): String = path + suffix
}
