// Stands in for a renamed Compose offset under app.geometry as a magnifier's position animation
// reads it: two floats packed in a long (x in the high half, y in the low half).
package app.geometry

class PackedColor(@JvmField val packedValue: Long) {
    companion object {
        /** The y component of a packed offset. */
        @JvmStatic
        fun y(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}
