// Stands in for Compose's packed Offset: x in the high 32 bits and y in the low 32 bits, as float bits.
package offsets

object OffsetPacking {
    @JvmStatic
    fun offsetOf(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
