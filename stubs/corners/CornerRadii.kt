// Stands in for the renamed Compose CornerRadius factory: the x and y radii packed into one Long
// (x in the high 32 bits), as CornerRadius packs them.
package corners

object CornerRadii {
    @JvmStatic
    fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
