// Stands in for the obfuscated Compose nearest-range key-index map (D0.B_2 over a range): the
// keys of the indexes in the range (clamped to the item count) map to their indexes.
package D0

fun B_2(range: IntRange, content: I.u_2): B_2 {
    val first = maxOf(range.first, 0)
    val last = minOf(range.last, content.itemCount - 1)
    val keys = HashMap<Any?, Int>()
    for (index in first..last) keys[content.keyAt(index)] = index
    return object : B_2 {
        override fun a(key: Any?): Int = keys[key] ?: -1
        override fun i(index: Int): Any? = if (index in first..last) content.keyAt(index) else null
    }
}
