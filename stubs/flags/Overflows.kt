// Stands in for the renamed text-overflow comparison: whether a mode value equals another.
package flags

object Overflows {
    @JvmStatic
    fun matches(mode: Int, other: Int): Boolean = mode == other
}
