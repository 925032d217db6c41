// Stands in for the minified string-building helpers that Kotlin and Java callers share: each joins
// its parts in order.
package format

object StringFormatter {
    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = "$first$second$third"

    @JvmStatic
    fun concat(first: String?, second: String?): String = "$first$second"

    @JvmStatic
    fun generateOutput(vararg parts: String?): String = parts.joinToString("")
}
