// Stands in for the renamed list helper: the first element, or null for an empty list.
package collections

object ListUtils {
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = if (list.isEmpty()) null else list[0]
}
