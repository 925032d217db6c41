package app.jalrivik

/**
 * A cache of at most maxSize entries by key. Adding past the limit evicts the least recently put
 * key; with keepBackup the evicted value moves to backup, where a caller may still find a stale
 * copy.
 */
class BoundedCache<T>(private val maxSize: Int = 100) {
    val entries = LinkedHashMap<String, T>()
    val backup = LinkedHashMap<String, Any?>()
    /** Keys from least to most recently put. */
    val order = ArrayList<String>()
    var keepBackup = true

    operator fun get(key: String): T? = entries[key]

    operator fun set(key: String, value: T) = put(key, value)

    fun put(key: String, value: T) {
        entries[key] = value
        backup.remove(key)
        order.remove(key)
        order.add(key)
        while (order.size > maxSize) {
            val oldest = order.removeAt(0)
            val evicted = entries.remove(oldest)
            if (keepBackup) {
                backup[oldest] = evicted
            }
        }
    }

    fun clear() {
        entries.clear()
        backup.clear()
        order.clear()
    }
}
