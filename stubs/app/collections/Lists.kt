// Stands in for the Kotlin standard library's listOf under app.collections as lowered code calls it.
package app.collections

object Lists {
    /** A read-only list holding only [element]. */
    @JvmStatic
    fun <T> of(element: T): List<T> = listOf(element)
}
