// Stands in for Compose's packed IntSize: width in the high 32 bits, height in the low 32 bits.
package app.unit

object IntSizes {
    @JvmStatic
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}
