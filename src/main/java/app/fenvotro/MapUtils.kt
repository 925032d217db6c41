package app.fenvotro

import android.content.Context
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment

/**
 * Map and small numeric helpers in the argument order the callers use: the value comes first,
 * then the map, then the key.
 */
object MapUtils {
    /** Compose's set-key-hash step on a new node (served as pc.f_2.o). */
    @JvmStatic
    fun applyKeyHash(value: Int, composer: Any, applied: Int, block: Function2<*, Int, Unit>) = pc.f_2.o(value, composer, applied, block)

    @JvmStatic
    fun displayMetrics(fragment: Fragment): DisplayMetrics = fragment.resources.displayMetrics

    @JvmStatic
    fun displayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /**
     * Puts [value] under [key] (callers reach it only with a non-null value). Like a put on a raw
     * Java map, the value is not checked against the map's value type.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun putValue(value: Any?, map: MutableMap<*, *>, key: String) {
        (map as MutableMap<String, Any?>)[key] = value
    }

    @JvmStatic
    fun putNonNull(value: Any?, map: MutableMap<*, *>, key: String) = putValue(value, map, key)

    @JvmStatic
    fun putIfNotNull(value: Any?, map: MutableMap<*, *>, key: String) = putValue(value, map, key)

    @JvmStatic
    fun putEntry(value: Any?, map: MutableMap<*, *>, key: String) = putValue(value, map, key)

    @JvmStatic
    fun putOptional(value: Any?, map: MutableMap<*, *>, key: String) = putValue(value, map, key)

    /** A mutable map holding the one pair. */
    @JvmStatic
    fun <K, V> mapOfPair(pair: Pair<K, V>): MutableMap<K, V> = mutableMapOf(pair)

    @JvmStatic
    fun <K, V> singleEntryMap(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

    /** The HashMap capacity that holds [expectedSize] entries without a rehash (load factor 0.75). */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    /** Appends both parts to the builder and returns the whole text. */
    @JvmStatic
    fun join(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    /** One step of a hash code: (hash + the Boolean's hash code) times [multiplier]. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier

    /** Linear interpolation: start + (end - start) * fraction. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base
}
