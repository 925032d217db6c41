// Stands in for renamed Compose geometry helpers under app.geometry: packed Offset and Size values
// (two floats, x or width in the high 32 bits) read and built as the lowered tree does.
package app.geometry

private fun high(packed: Long) = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

private fun low(packed: Long) = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())

private fun pack(a: Float, b: Float) =
    (java.lang.Float.floatToRawIntBits(a).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(b).toLong() and 0xffffffffL)

object OffsetMath {
    @JvmStatic
    fun x(packed: Long): Float = high(packed)

    @JvmStatic
    fun y(packed: Long): Float = low(packed)

    /** The offset scaled by [factor]. */
    @JvmStatic
    fun times(factor: Float, packed: Long): Long = pack(high(packed) * factor, low(packed) * factor)

    /** Offset.copy in its lowered form: mask bit 1 keeps x, bit 2 keeps y. */
    @JvmStatic
    fun copyWithDefaults(packed: Long, x: Float, y: Float, mask: Int): Long =
        pack(if (mask and 1 != 0) high(packed) else x, if (mask and 2 != 0) low(packed) else y)
}

object SizeMath {
    @JvmStatic
    fun width(packed: Long): Float = high(packed)
}
