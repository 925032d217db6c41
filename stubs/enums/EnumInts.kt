// Stands in for the helpers of enums that the shrinker turned into ints (1 for the first
// constant, 0 for none): equality of two such ints and the constant's ordinal.
package enums

object EnumInts {
    @JvmStatic fun equal(a: Int, b: Int): Boolean = a == b

    @JvmStatic fun ordinal(value: Int): Int = value - 1
}
