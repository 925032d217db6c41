package app.util2

/**
 * List helpers in the call form the app uses (the list comes as an argument). Copies are new
 * lists, so later changes to the source do not show in them.
 */
object ListUtils2 {
    /** A new ArrayList with the same elements in the same order. */
    @JvmStatic
    fun <T> copyList(items: Iterable<T>): ArrayList<T> = items.toCollection(ArrayList())

    /**
     * A new list of the items in random order: the randomizer's draw (RandomizerCoroutine shuffles
     * the entries before it picks who rests and groups the rest into teams).
     */
    @JvmStatic
    fun <T> copyOf(items: Iterable<T>): List<T> = items.shuffled()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic
    fun <T> toArrayList(items: Iterable<T>): ArrayList<T> = items.toCollection(ArrayList())

    @JvmStatic
    fun <T> toMutableList(items: Iterable<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun toIntArray(items: Collection<Int>): IntArray = items.toIntArray()

    /** A fixed-size list view of the array. */
    @JvmStatic
    fun <T> listOfItems(items: Array<out T>): List<T> = items.asList()

    /** A read-only list holding the one item. */
    @JvmStatic
    fun <T> single(item: T): List<T> = listOf(item)

    /** Index of the last element; -1 for an empty list. */
    @JvmStatic
    fun lastIndex(items: List<*>): Int = items.size - 1

    @JvmStatic
    fun <T> asIterable(items: Iterable<T>): Iterable<T> = items

    /** First element; throws NoSuchElementException for an empty list. */
    @JvmStatic
    fun <T> first(items: List<T>): T = items.first()

    /** Last element; throws NoSuchElementException for an empty list. */
    @JvmStatic
    fun <T> last(items: List<T>): T = items.last()

    /** First element, or null for an empty list. */
    @JvmStatic
    fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> firstItem(items: List<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> pickFirst(items: List<T>): T? = items.firstOrNull()

    /** Last element, or null for an empty list. */
    @JvmStatic
    fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()

    @JvmStatic
    fun <T> lastItem(items: List<T>): T? = items.lastOrNull()

    /** The elements in first-seen order with later duplicates (by equals) dropped. */
    @JvmStatic
    fun <T> distinctList(items: Iterable<T>): ArrayList<T> = ArrayList(items.distinct())

    /** A stable sort: equal elements keep their order. */
    @JvmStatic
    fun <T> sortedWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> filter(predicate: (T) -> Boolean, items: Iterable<T>): List<T> = items.filter(predicate)

    /** The elements of the first list followed by those of the second. */
    @JvmStatic
    fun <T> plus(items: Collection<T>, more: Iterable<T>): List<T> = items + more

    @JvmStatic
    fun joinWith(items: Iterable<*>, separator: CharSequence): String = items.joinToString(separator)

    /**
     * The call form with default-argument mask: bits 1-5 of [mask] mark prefix, postfix, limit,
     * truncated and transform as left out. With mask 62 this is a plain join with [separator].
     */
    @JvmStatic
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int
    ): String = items.joinToString(
        separator,
        if (mask and 2 != 0 || prefix == null) "" else prefix,
        if (mask and 4 != 0 || postfix == null) "" else postfix,
        transform = if (mask and 32 != 0) null else transform
    )
}
