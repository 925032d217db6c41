// Stands in for Compose foundation's lazy list interval content (internal there): built from the
// list's content block, which adds the items. Its intervals run one after another; each holds its
// item count, key and content-type lookups and the lowered item content (scope, local index,
// composer, changed flags). A lookup takes the index local to its interval.
package app.compose.widgets

import androidx.compose.runtime.Composer

class ListIntervalContent(val content: (Any?) -> Unit) {
    val intervals = ListIntervals()

    fun currentIntervals(): ListIntervals = intervals

    /** The interval's own key for index, else the index itself. */
    fun getKey(index: Int): Any {
        val interval = intervals.intervalAt(index)
        return interval.value.key?.invoke(index - interval.startIndex) ?: index
    }
}

class ListInterval(
    val key: ((Int) -> Any)?,
    val type: (Int) -> Any?,
    val item: (Any?, Int, Composer?, Int) -> Any?,
) {
    fun contentType(): (Int) -> Any? = type
}

class ListIntervals {
    class Interval(val startIndex: Int, val size: Int, val value: ListInterval)

    private val list = ArrayList<Interval>()

    /** The total item count. */
    var size: Int = 0
        private set

    fun add(count: Int, value: ListInterval) {
        if (count <= 0) return
        list.add(Interval(size, count, value))
        size += count
    }

    /** The interval holding index; throws IndexOutOfBoundsException outside 0 until size. */
    fun intervalAt(index: Int): Interval {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        var low = 0
        var high = list.size - 1
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (list[mid].startIndex <= index) low = mid else high = mid - 1
        }
        return list[low]
    }
}
