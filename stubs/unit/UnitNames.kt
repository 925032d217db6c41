// Stands in for renamed Compose ui-unit pieces under the unit package: layout direction and
// density (handed on to Compose), and packed sizes and text units as lowered code uses them
// (text unit: type in bits 32-39, value as float bits in the low 32).
package unit

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
typealias ScreenDensity = androidx.compose.ui.unit.Density

/** A density converting dp to pixels. */
interface Density {
    fun toPx(dp: androidx.compose.ui.unit.Dp): Float
}

/** A size packed as two ints (width high, height low). */
class PackedSize(@JvmField val packedValue: Long)

/** A width and height. */
interface SizeSpec {
    val width: Int
    val height: Int
}

object TextUnitTypes {
    @JvmStatic
    fun same(a: Long, b: Long): Boolean = a == b
}

object TextUnits {
    @JvmStatic
    fun rawType(packed: Long): Long = packed and 0xff00000000L

    @JvmStatic
    fun value(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())
}
