// Stands in for the packed hash map of the lowered Compose commit code (AndroidX collection's
// MutableScatterMap, whose keys and metadata are internal): entries by key, with the keys and the
// control bytes laid out as the lowered code scans them (eight one-byte slot controls to a long, 0
// a full slot, 0x80 an empty one; the last group is one slot short and the last long is the
// unscanned sentinel). SetDefaults.emptyGroup is the control group of an empty table; IdMap the
// pointer map of a pointer event, handed on to the served LongSparseArray.
package collection

class PackedMap {
    private val entries = LinkedHashMap<Any?, Any?>()

    operator fun get(key: Any?): Any? = entries[key]

    operator fun set(key: Any?, value: Any?) {
        entries[key] = value
    }

    fun clear() = entries.clear()

    /** Slot i holds the i-th key. */
    val keys: Array<Any?>
        get() = arrayOfNulls<Any?>(8 * groups()).also { slots -> entries.keys.forEachIndexed { i, key -> slots[i] = key } }

    val metadata: LongArray
        get() {
            val groups = groups()
            return LongArray(groups + 1) { group ->
                var word = 0L
                for (j in 0 until 8) {
                    val full = group < groups && group * 8 + j < entries.size
                    word = word or ((if (full) 0L else 0x80L) shl (8 * j))
                }
                word
            }
        }

    /** Enough groups that the scanned slots (eight per group, one fewer in the last) hold every entry. */
    private fun groups() = (entries.size + 8) / 8
}

typealias IdMap = androidx.collection.LongSparseArray<Any?>

object SetDefaults {
    @JvmField val emptyGroup = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)
}
