// Stands in for the renamed Kotlin listOf over an array.
package app.collections

object MathUtils {
    @JvmStatic
    fun containerDefaults(elements: Array<out Any?>): List<Any?> = elements.asList()
}
