// Stand-in for obfuscated Kotlin collection helpers (CollectionsKt): p0 = lastIndex,
// q0 = listOf, u0 = throwIndexOverflow.
package cd

object b_2 {
    @JvmStatic fun p0(list: List<*>): Int = list.lastIndex

    @JvmStatic fun <T> q0(vararg elements: T): List<T> = elements.asList()

    @JvmStatic fun u0(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
