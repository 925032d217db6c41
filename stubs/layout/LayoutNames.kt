@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stands in for renamed Compose foundation-layout pieces under the layout package: arrangements,
// the Row/Column measure policies and Spacer (reached in their lowered form), the row scope,
// content padding, placement at a packed offset, the lazy layout's nearest range and pinnable item,
// and the density scope as lowered placement code reads it (dp in, whole pixels out).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.runtime.LoweredCalls

typealias ContentPadding = PaddingValues
typealias LayoutReceiver = RowScope
typealias PlacedItem = Placeable
typealias NearestRangeState = androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState

/** Fixed padding in dp (start, top, end, bottom). */
fun FixedContentPadding(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

object Arrangements {
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center

    /** Items spaced by [space] dp. */
    @JvmStatic
    fun spaced(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object ColumnPolicies {
    @JvmStatic
    fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Any, changed: Int): MeasurePolicy =
        LoweredCalls.call("androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy", arrangement, alignment, composer, changed) as MeasurePolicy
}

object RowPolicies {
    @JvmStatic
    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Any, changed: Int): MeasurePolicy =
        LoweredCalls.call("androidx.compose.foundation.layout.RowKt", "rowMeasurePolicy", arrangement, alignment, composer, changed) as MeasurePolicy
}

object Spacers {
    @JvmStatic
    fun spacer(composer: Any, modifier: Modifier) {
        LoweredCalls.call("androidx.compose.foundation.layout.SpacerKt", "Spacer", modifier, composer, 0)
    }
}

/** The row scope handed to a row's content; weighted gives an item its share of the width. */
class RowReceiver private constructor() {
    fun weighted(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(RowScopeInstance) { modifier.weight(weight, fill) }

    companion object {
        @JvmField val INSTANCE = RowReceiver()
    }
}

/** A placement scope; place puts an item at a packed offset. */
class PlacementArea(@JvmField val scope: Placeable.PlacementScope) {
    companion object {
        @JvmStatic
        fun place(area: PlacementArea, item: Placeable, packedOffset: Long) {
            with(area.scope) { item.place(IntOffset((packedOffset shr 32).toInt(), packedOffset.toInt())) }
        }
    }
}

/** A lazy item kept composed while pinned, in its lowered form. */
object PinnableItems {
    @JvmStatic
    fun pinnableItem(key: Any?, index: Int, pinnedItems: Any?, content: Any?, composer: Any, changed: Int) {
        LoweredCalls.call(
            "androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt", "LazyLayoutPinnableItem",
            key, index, pinnedItems, content, composer, changed,
        )
    }
}

/** A measure scope as placement code reads it: direction, lookahead and dp to whole pixels. */
interface DensityScope {
    val layoutDirection: LayoutDirection
    fun isLookingAhead(): Boolean
    fun toPx(dp: Float): Int
}
