// Stand-in for obfuscated Kotlin collection helpers (CollectionsKt): H0 and k1 = toList,
// m1 = toMutableList, M0 = first, N0 = firstOrNull, U0 = lastOrNull, c1 = singleOrNull,
// R0 = joinTo(buffer, separator, transform).
package cd

object f_2 {
    @JvmStatic fun <T> H0(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic fun <T> k1(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic fun <T> m1(items: Iterable<T>): MutableList<T> = items.toMutableList()

    @JvmStatic fun <T> M0(items: List<T>): T = items.first()

    @JvmStatic fun <T> N0(items: List<T>): T? = items.firstOrNull()

    @JvmStatic fun <T> U0(items: List<T>): T? = items.lastOrNull()

    @JvmStatic fun <T> c1(items: List<T>): T? = items.singleOrNull()

    @JvmStatic
    fun <T, A : Appendable> R0(items: Iterable<T>, buffer: A, separator: CharSequence, transform: ((T) -> CharSequence)?, mask: Int): A =
        items.joinTo(buffer, separator, transform = transform)
}
