// Stands in for the minified string-building helpers that Kotlin and Java callers share: each joins
// its parts in order; checkParameter passes a count or index on unless it is negative.
package format

object StringFormatter {
    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = "$first$second$third"

    @JvmStatic
    fun concat(first: String?, second: String?): String = "$first$second"

    @JvmStatic
    fun generateOutput(vararg parts: String?): String = parts.joinToString("")

    @JvmStatic
    fun checkParameter(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
