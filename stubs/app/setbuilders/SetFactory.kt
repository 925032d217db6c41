// Stands in for the renamed Kotlin set builders: a set of one element.
package app.setbuilders

object SetFactory {
    @JvmStatic
    fun <T> singleton(element: T): Set<T> = setOf(element)
}
