// Stand-in for obfuscated Kotlin collection helpers (CollectionsKt): v0 = the size of a collection
// or the default, x0 = sortWith.
package cd

object c_2 {
    @JvmStatic fun v0(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic fun <T> x0(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
