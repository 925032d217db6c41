// Stands in for the renamed Offset factory: an offset packed as two floats (x in the high 32 bits).
package app.offsets

object OffsetFactory {
    @JvmStatic
    fun of(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
}
