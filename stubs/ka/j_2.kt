// Stand-in for the obfuscated holder of the primary bank-account button type (b).
package ka

object j_2 {
    @JvmField val b: k_2 = k_2.a
}
