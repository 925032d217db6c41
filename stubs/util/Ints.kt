// Stands in for the renamed equality of two int-backed values (as a key event type).
package util

object Ints {
    @JvmStatic
    fun matches(a: Int, b: Int): Boolean = a == b
}
