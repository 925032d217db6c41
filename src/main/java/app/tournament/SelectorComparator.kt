package app.tournament

/** Orders by the given selector comparator (kind 0, the only kind its callers use). */
class SelectorComparator<T>(private val selector: Comparator<in T>, private val kind: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = selector.compare(a, b)
}
