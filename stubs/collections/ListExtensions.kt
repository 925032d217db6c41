// Stand-ins for renamed Kotlin collection helpers (CollectionsKt): firstOrNull, plus, and
// removeAll with a predicate.
package collections

object ListExtensions {
    @JvmStatic fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()

    @JvmStatic fun <T> plus(items: Collection<T>, more: Iterable<T>): List<T> = items + more
}

object MutableListExtensions {
    @JvmStatic fun <T> removeAll(items: MutableList<T>, predicate: (T) -> Boolean): Boolean = items.removeAll(predicate)
}
