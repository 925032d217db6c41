// Stands in for a renamed Kotlin collection builder: a mutable list of the given elements.
package collect

object ListBuilders {
    @JvmStatic
    fun <T> mutableListWith(vararg elements: T): MutableList<T> = mutableListOf(*elements)
}
