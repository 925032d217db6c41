// Stands in for the renamed Compose helper that packs two ints into a long (first in the high half).
package app.packing

object Packing {
    @JvmStatic
    fun packInts(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
}
