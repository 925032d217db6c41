// Stands in for renamed Compose alignment pieces under app.alignment: an alignment on packed sizes
// and offsets (handed on to Compose's Alignment), the horizontal alignment and the empty modifier.
package app.alignment

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

typealias HorizontalPlacement = Alignment.Horizontal
typealias EmptyModifier = ui.EmptyModifier

class Placement(@JvmField val alignment: Alignment) {
    /** The packed offset of a packed [size] aligned in a packed [space]. */
    fun align(size: Long, space: Long, direction: LayoutDirection): Long {
        val offset = alignment.align(
            IntSize((size shr 32).toInt(), size.toInt()),
            IntSize((space shr 32).toInt(), space.toInt()),
            direction,
        )
        return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xffffffffL)
    }
}
