// Stand-ins for renamed Compose font caches: a recent cache that keeps the most recently used
// entries up to its size, and a permanent cache that keeps every entry.
package caches

/** Keeps at most maxSize entries, dropping the least recently used one first. */
class RecentCache(private val maxSize: Int = 16) {
    private val map = LinkedHashMap<Any?, Any?>(16, 0.75f, true)

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?): Any? {
        val previous = map.put(key, value)
        while (map.size > maxSize) map.remove(map.keys.first())
        return previous
    }

    fun remove(key: Any?): Any? = map.remove(key)
}

/** Keeps every entry. */
class PermanentCache {
    private val map = HashMap<Any?, Any?>()

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?): Any? = map.put(key, value)
}
