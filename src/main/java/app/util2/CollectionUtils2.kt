package app.util2

import java.util.Calendar
import java.util.Date

object CollectionUtils2 {
    /** Removes every element the predicate accepts; true when any was removed. */
    @JvmStatic
    fun <T> removeAll(items: MutableIterable<T>, predicate: (T) -> Boolean): Boolean = items.removeAll(predicate)

    /** The same with a lambda that answers true (as Any?) for the elements to remove. */
    @JvmStatic
    @JvmName("removeAllAccepted")
    fun <T> removeAll(items: MutableIterable<T>, predicate: (Any?) -> Any?): Boolean = items.removeAll { predicate(it) == true }

    @JvmStatic
    fun <T> removeWhere(items: MutableIterable<T>, predicate: (T) -> Boolean): Boolean = items.removeAll(predicate)

    /** The same for a list typed loosely and a predicate whose result is a Boolean as Any?. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun removeWhere(items: List<*>, predicate: (Any?) -> Any?): Boolean =
        (items as MutableList<Any?>).removeAll { predicate(it) == true }

    @JvmStatic
    fun <T> addAllTo(target: MutableCollection<in T>, items: Iterable<T>): Boolean = target.addAll(items)

    /**
     * True when both dates fall on the same calendar day (same year and day of year) in the
     * device's time zone. A null date is never the same day.
     */
    @JvmStatic
    fun sameDay(first: Date?, second: Date?): Boolean {
        if (first == null || second == null) return false
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return sameDayCal(a, b)
    }

    /** Same year and day of year, each read in its own calendar's time zone. */
    @JvmStatic
    fun sameDayCal(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}
