// Stands in for the renamed stdlib array helpers (fill and copyInto in their static form).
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
}
