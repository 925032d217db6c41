// Stands in for renamed array helpers: filling an array and packing two ints into one long (the
// first in the high 32 bits).
package app.arrays

object ArrayHelpers {
    @JvmStatic
    fun fill(array: Array<Any?>, value: Any?) {
        java.util.Arrays.fill(array, value)
    }

    @JvmStatic
    fun packInts(a: Int, b: Int): Long = (a.toLong() shl 32) or (b.toLong() and 0xffffffffL)
}
