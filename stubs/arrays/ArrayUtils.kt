// Stands in for the renamed stdlib array helpers (fill, copyInto and a char range copy in their static form).
package arrays

object ArrayUtils {
    /** Sets the slots fromIndex until toIndex of array to value. */
    @JvmStatic
    fun fill(fromIndex: Int, toIndex: Int, value: Any?, array: Array<Any?>) {
        array.fill(value, fromIndex, toIndex)
    }

    /** Copies all of source into destination at destinationOffset; mask marks the defaulted arguments. */
    @JvmStatic
    fun copyInto(source: Array<Any?>, destinationOffset: Int, destination: Array<Any?>, startIndex: Int, mask: Int) {
        source.copyInto(destination, destinationOffset, startIndex)
    }

    /** Copies source's chars startIndex until endIndex into destination at destinationOffset. */
    @JvmStatic
    fun copyRange(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
    }

    /** Two ints packed into one long, the first in the high half (a packed offset). */
    @JvmStatic
    fun packInts(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
}
