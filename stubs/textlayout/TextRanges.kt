// Stands in for renamed Compose text-range helpers on a packed selection (start high 32 bits, end
// low 32 bits).
package textlayout

object TextRanges {
    @JvmStatic
    fun isCollapsed(packed: Long): Boolean = (packed shr 32).toInt() == packed.toInt()

    @JvmStatic
    fun end(packed: Long): Int = packed.toInt()

    @JvmStatic
    fun length(packed: Long): Int = kotlin.math.abs(packed.toInt() - (packed shr 32).toInt())
}
