// Stand-in for the obfuscated Compose TextRange helpers on a packed range (start in the high 32
// bits, end in the low 32): a = equals, e = the smaller end.
package S0

object K_2 {
    @JvmStatic fun a(range: Long, other: Long): Boolean = range == other

    @JvmStatic fun e(range: Long): Int = minOf((range shr 32).toInt(), (range and 0xffffffffL).toInt())
}
