package comparators

/**
 * Compares items by the value the selector gives; kind 4 orders the largest value first, any
 * other kind the smallest first. Nulls count as smallest. Built from a compare function instead
 * (kind 22), the function's Int result is the order.
 */
class ComparatorAdapter<T> private constructor(
    private val selector: ((T) -> Comparable<*>?)?,
    private val compareFn: Function2<Any?, Any?, Any?>?,
    private val kind: Int,
) : Comparator<T> {
    constructor(selector: (T) -> Comparable<*>?, kind: Int) : this(selector, null, kind)

    constructor(compareFn: Function2<Any?, Any?, Any?>, kind: Int) : this(null, compareFn, kind)

    override fun compare(a: T, b: T): Int = when {
        compareFn != null -> (compareFn.invoke(a, b) as Number).toInt()
        kind == 4 -> compareValues(selector!!(b), selector(a))
        else -> compareValues(selector!!(a), selector(b))
    }
}
