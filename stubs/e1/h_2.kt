// Stand-in for obfuscated Compose IntOffset helpers: d adds two packed offsets.
package e1

object h_2 {
    @JvmStatic
    fun d(a: Long, b: Long): Long {
        val x = (a shr 32).toInt() + (b shr 32).toInt()
        val y = a.toInt() + b.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
