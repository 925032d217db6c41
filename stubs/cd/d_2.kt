// Stand-in for obfuscated Kotlin collection helpers (CollectionsKt): C0 = removeAll(predicate),
// y0 = addAll(elements).
package cd

object d_2 {
    @JvmStatic fun <T> C0(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)

    @JvmStatic fun <T> y0(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean = collection.addAll(elements)

    @JvmStatic fun <T> y0(collection: MutableCollection<in T>, elements: Array<out T>): Boolean = collection.addAll(elements)
}
