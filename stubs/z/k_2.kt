// Stand-in for the obfuscated equality helper of int-coded enum values (b = the two are equal).
package z

object k_2 {
    @JvmStatic fun b(value: Int, other: Int): Boolean = value == other
}
