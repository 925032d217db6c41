// Stands in for renamed Java/Guava collection helpers: an array as a fixed-size list, and the
// capacity that lets a hash map hold a given number of entries without resizing.
package app.collections

object ArrayHelpers {
    @JvmStatic fun <T> asList(array: Array<T>): List<T> = array.asList()
}

object MapHelpers {
    @JvmStatic fun capacityFor(expectedSize: Int): Int = when {
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}
