// Stands in for Compose's renamed packed unit helpers: an int offset added to another (x and y
// packed in one long) and a boxed packed int size.
package units

object PackedOffsets {
    /** The sum of two packed int offsets, x and y added separately. */
    @JvmStatic
    fun add(a: Long, b: Long): Long {
        val x = (a shr 32).toInt() + (b shr 32).toInt()
        val y = a.toInt() + b.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}

class PackedSize(val packedValue: Long)
