// Stand-in for renamed Kotlin list helpers: of makes a read-only list of one element.
package lists

object ListFactory {
    @JvmStatic fun <T> of(element: T): List<T> = listOf(element)
}
