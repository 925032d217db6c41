package comparators

/**
 * Compares items by the value the selector gives; kind 4 orders the largest value first, any
 * other kind the smallest first. Nulls count as smallest.
 */
class ComparatorAdapter<T>(
    private val selector: (T) -> Comparable<*>?,
    private val kind: Int,
) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when (kind) {
        4 -> compareValues(selector(b), selector(a))
        else -> compareValues(selector(a), selector(b))
    }
}
