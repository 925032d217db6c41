// Stands in for the renamed Compose IntSize packing: width in the high 32 bits, height in the low.
package dimensions

object SizePacking {
    @JvmStatic
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}
