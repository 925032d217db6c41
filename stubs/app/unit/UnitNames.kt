@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose ui-unit pieces under app.unit, in the packed forms lowered code
// uses: layout direction (handed on), packed int sizes/offsets, packed constraints with their
// lowered copy and packed text units.
package app.unit

import androidx.compose.ui.unit.Constraints

typealias Direction = androidx.compose.ui.unit.LayoutDirection

object Util {
    @JvmStatic
    fun sameSize(a: Long, b: Long): Boolean = a == b
}

class PixelOffset(@JvmField val packed: Long)

class PixelSize(@JvmField val packed: Long)

/** Packed layout constraints. */
class LayoutLimits(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun maxHeight(packed: Long): Int = Constraints(packed).maxHeight
    }
}

class PackedConstraints(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun maxWidth(value: Long): Int = Constraints(value).maxWidth

        @JvmStatic
        fun maxHeight(value: Long): Int = Constraints(value).maxHeight

        /** A copy; mask bits 1, 2, 4, 8 keep minWidth, maxWidth, minHeight, maxHeight of [value]. */
        @JvmStatic
        fun copy(value: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
            val c = Constraints(value)
            return Constraints(
                if (mask and 1 != 0) c.minWidth else minWidth,
                if (mask and 2 != 0) c.maxWidth else maxWidth,
                if (mask and 4 != 0) c.minHeight else minHeight,
                if (mask and 8 != 0) c.maxHeight else maxHeight,
            ).value
        }
    }
}

object TextUnits {
    /** The number of a packed text unit (its low 32 bits as a float). */
    @JvmStatic
    fun value(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())

    /** The unit type bits of a packed text unit. */
    @JvmStatic
    fun rawType(packed: Long): Long = packed and 0xff00000000L
}
