// Stands in for the renamed Kotlin setOf of one element, as the payment libraries' DI modules
// build their one-element sets.
package common

object ComposeError {
    @JvmStatic
    fun parseSet(element: Any?): Set<Any?> = setOf(element)
}
