// Stands in for the JSON writer's shared pool of char arrays (kotlinx.serialization keeps it internal).
package app.pool

class CharArrayPool {
    val arrays = ArrayDeque<CharArray>()
    var charsTotal: Int = 0
}

object CharArrayPools {
    @JvmField
    val charPool = CharArrayPool()
}

object PoolLimits {
    /** At most this many chars are kept in the pool. */
    const val MAX_CHARS = 2 * 1024 * 1024
}
