package app.util2

object CollectionUtils {
    private val coedFilters = HashMap<String, String?>()

    /** The size of a collection, or [default] for any other iterable (a capacity hint). */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = sizeOrDefault(items, default)

    @JvmStatic
    fun initialCapacity(items: Iterable<*>, default: Int): Int = sizeOrDefault(items, default)

    /** Remembers the coed filter of one pool of an event for this process; null clears it. */
    @JvmStatic
    fun saveCoedFilter(eventPath: String, poolId: Any?, filter: String?) {
        val key = "$eventPath/$poolId"
        if (filter == null) coedFilters.remove(key) else coedFilters[key] = filter
    }
}
