// Stand-in for Compose's renamed IntSize.toSize: a packed whole-pixel size (width in the high 32
// bits, height in the low) as a packed float size.
package metrics

object Sizes {
    @JvmStatic
    fun toSize(packed: Long): Long {
        val width = (packed shr 32).toInt().toFloat()
        val height = packed.toInt().toFloat()
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }
}
