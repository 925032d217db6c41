// Stand-in for an obfuscated merged class: Y is the one-element list (Kotlin's listOf(element)).
package I9

object I_2 {
    @JvmStatic
    fun <T> Y(element: T): List<T> = java.util.Collections.singletonList(element)
}
