// Stands in for renamed Compose unit helpers under app.units: packed IntOffset sums (two ints, x in
// the high 32 bits) and packed Velocity values (two floats, x in the high 32 bits).
package app.units

object IntOffsetMath {
    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        val x = (a shr 32).toInt() + (b shr 32).toInt()
        val y = a.toInt() + b.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}

object VelocityValues {
    @JvmStatic
    fun xOf(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

    @JvmStatic
    fun yOf(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())

    /** As Compose's Velocity prints itself. */
    @JvmStatic
    fun format(packed: Long): String = "(${xOf(packed)}, ${yOf(packed)}) px/sec"
}
