@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose ui-geometry pieces under the geometry package: offsets and rects
// (handed on to Compose), size helpers on packed sizes (width high 32 bits, height low, as floats),
// plain shapes of a packed position, and (for threeds2.SdkUtils) a point and bounds in pixels that
// a packed offset shifts.
package geometry

typealias Rect = androidx.compose.ui.geometry.Rect

object Size {
    @JvmStatic
    fun widthOf(packed: Long): Float = androidx.compose.ui.geometry.Size(packed).width
}

object SizeMath {
    @JvmStatic
    fun width(packed: Long): Float = androidx.compose.ui.geometry.Size(packed).width

    @JvmStatic
    fun minDimension(packed: Long): Float = androidx.compose.ui.geometry.Size(packed).minDimension
}

/** An offset packed as two floats (x high 32 bits, y low). */
class Offset(@JvmField val packedValue: Long) {
    val x: Float get() = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
    val y: Float get() = java.lang.Float.intBitsToFloat(packedValue.toInt())
}

class PackedOffset(@JvmField val packedValue: Long)

class PointerOffset(@JvmField val packedValue: Long)

/** A position packed in a long. */
class MatchScore(@JvmField val packed: Long)

data class ScreenPoint(val x: Float, val y: Float)

data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /** These bounds moved by the packed offset. */
    fun shift(offset: Long): Bounds {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits(offset.toInt())
        return Bounds(left + dx, top + dy, right + dx, bottom + dy)
    }
}
