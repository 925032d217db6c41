// Stands in for the renamed Kotlin collection builder that Java callers reach (setOf over an array).
package collections

object ComposeError {
    @JvmStatic
    fun setOf(elements: Array<out Any?>): Set<Any?> = elements.toSet()
}
