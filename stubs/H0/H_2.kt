// Stand-in for the obfuscated Compose Measurable: a measures it under packed constraints and gives
// the measured item (a its width, b its height).
package H0

interface H_2 {
    class Measured(@JvmField val a: Int, @JvmField val b: Int)

    fun a(constraints: Long): Measured
}
