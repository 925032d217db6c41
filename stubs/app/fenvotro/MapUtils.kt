// Stands in for the shared small helpers that minified library and app code call under one name:
// map puts in (value, map, key) order, a fragment's display metrics, string building, a lerp and
// the step of a data class hash.
package app.fenvotro

import android.util.DisplayMetrics
import androidx.fragment.app.Fragment

object MapUtils {
    @JvmStatic
    fun putValue(value: Any?, map: MutableMap<String, Any?>, key: String): Any? = map.put(key, value)

    @JvmStatic
    fun putIfNotNull(value: Any?, map: MutableMap<String, Any?>, key: String): Any? = map.put(key, value)

    @JvmStatic
    fun putNonNull(value: Any?, map: MutableMap<String, Any?>, key: String): Any? = map.put(key, value)

    @JvmStatic
    fun putEntry(value: Any?, map: MutableMap<String, Any?>, key: String): Any? = map.put(key, value)

    @JvmStatic
    fun displayMetrics(fragment: Fragment): DisplayMetrics = fragment.resources.displayMetrics

    /** Appends first and then second to builder and returns the whole text. */
    @JvmStatic
    fun join(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    /** (a - b) * fraction + base; with a = end and b = base = start this is the lerp from start to end. */
    @JvmStatic
    fun interpolate(a: Float, b: Float, fraction: Float, base: Float): Float = (a - b) * fraction + base

    /** One step of a data class hash: (hash + the flag's hash) * multiplier. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier
}
