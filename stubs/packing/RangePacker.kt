// Stands in for the renamed packing of a text range: start in the high 32 bits, end in the low 32.
package packing

object RangePacker {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
