// Stands in for a renamed Compose offset under app.geometry: two floats packed in a long (x in the
// high half).
package app.geometry

class PackedOffset(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun yOf(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}
