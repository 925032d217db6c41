// Stands in for the renamed Kotlin set operators: a set with one element more or less.
package app.collections

object SetOperations {
    @JvmStatic
    fun <T> plus(set: Set<T>, element: T): Set<T> = set + element

    @JvmStatic
    fun <T> minus(set: Set<T>, element: T): Set<T> = set - element
}
