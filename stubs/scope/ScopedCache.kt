// Stands in for an obfuscated in-memory cache of the payment libraries, made fresh per repository
// (the int is its initial state).
package scope

class ScopedCache(val initial: Int) {
    private val entries = HashMap<Any?, Any?>()

    operator fun get(key: Any?): Any? = entries[key]

    operator fun set(key: Any?, value: Any?) {
        entries[key] = value
    }
}
