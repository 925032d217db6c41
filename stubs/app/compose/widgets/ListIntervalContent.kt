// Stands in for Compose foundation's lazy list interval content (internal there), built from the
// list's content block: the item intervals laid end to end (intervalAt finds the interval of a
// global index), their keys and content types. The content block is kept, not run: this stand-in
// lays out no items.
package app.compose.widgets

import androidx.compose.runtime.Composer

/** One interval of items: its keys, content types and the item content (scope, local index, composer, changed). */
class ListInterval(val key: ((Int) -> Any)?, val type: (Int) -> Any?, val item: (Any?, Int, Composer?, Int) -> Unit) {
    fun contentType(): (Int) -> Any? = type
}

/** Intervals laid end to end; startIndex is the global index of an interval's first item. */
class IntervalList<T> {
    class Interval<T>(val startIndex: Int, val size: Int, val value: T)

    private val list = ArrayList<Interval<T>>()
    var size = 0
        private set

    fun add(count: Int, value: T) {
        if (count > 0) {
            list.add(Interval(size, count, value))
            size += count
        }
    }

    /** The interval holding [index]; an index outside every interval throws. */
    fun intervalAt(index: Int): Interval<T> = list.last { index >= it.startIndex && index < it.startIndex + it.size }
}

class ListIntervalContent(val content: (Any?) -> Unit) {
    val intervals = IntervalList<ListInterval>()

    fun currentIntervals(): IntervalList<ListInterval> = intervals

    /** The item's own key, else its global index. */
    fun getKey(index: Int): Any {
        val interval = intervals.intervalAt(index)
        return interval.value.key?.invoke(index - interval.startIndex) ?: index
    }
}
