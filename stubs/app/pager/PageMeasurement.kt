// Stands in for Compose's renamed measured pager page: its placeables with their x,y offsets (two
// ints per placeable), the main-axis layout size (Int.MIN_VALUE until positioned), direction and
// visual offset (a packed IntOffset).
package app.pager

import androidx.compose.ui.layout.Placeable

interface PageMeasurement {
    val mainAxisLayoutSize: Int
    val placeables: List<Placeable>
    val placeableOffsets: IntArray
    val reverseLayout: Boolean
    val isVertical: Boolean
    val visualOffset: Long
}
