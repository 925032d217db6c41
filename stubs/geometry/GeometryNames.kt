@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose ui-geometry pieces under the geometry package: offsets and rects
// (handed on to Compose), size helpers on packed sizes (width high 32 bits, height low, as floats),
// and plain shapes of a packed position and of bounds that can be shifted by a packed offset.
package geometry

typealias Offset = androidx.compose.ui.geometry.Offset
typealias PackedOffset = androidx.compose.ui.geometry.Offset
typealias PointerOffset = androidx.compose.ui.geometry.Offset
typealias ScreenPoint = androidx.compose.ui.geometry.Offset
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

/** A position packed in a long. */
class MatchScore(@JvmField val packed: Long)

/** Bounds; shift moves them by a packed offset. */
class Bounds(@JvmField val rect: Rect) {
    fun shift(offset: Long): Bounds = Bounds(rect.translate(Offset(offset)))
}
