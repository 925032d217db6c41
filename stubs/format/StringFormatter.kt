// Stands in for the minified string-building helpers that Kotlin and Java callers share: each joins
// its parts in order; checkParameter passes a count or index on unless it is negative. Also the
// renamed Compose layout steps that open a node's content group and close its groups (served as
// f7.k_2.q and f7.k_2.s).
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

    @JvmStatic
    fun startContent(flags: Int, update: Any, updater: Any, composer: Any, key: Int) = f7.k_2.q(flags, update, updater, composer, key)

    @JvmStatic
    fun endContent(composer: Any, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        f7.k_2.s(composer, first, second, third, fourth)
}
