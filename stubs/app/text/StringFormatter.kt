// Stands in for the minified string-building helpers: each joins its parts in order.
package app.text

object StringFormatter {
    @JvmStatic
    fun prefixed(prefix: String?, text: String?): String = "$prefix$text"

    @JvmStatic
    fun join(first: String?, separator: String?, second: String?): String = "$first$separator$second"

    @JvmStatic
    fun concatPath(path: String?, suffix: String?): String = "$path$suffix"
}
