// Stands in for the renamed Compose text-range helper under app.range: equality of packed ranges.
package app.range

object TextRanges {
    @JvmStatic
    fun same(a: Long, b: Long): Boolean = a == b
}
