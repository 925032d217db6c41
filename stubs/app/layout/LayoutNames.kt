@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
// Stands in for renamed Compose foundation-layout pieces under app.layout: arrangements, the
// Box/Column measure policies and composables (reached in their lowered form), the layout scopes,
// placement helpers and the window insets read by the scaffold.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.runtime.LoweredCalls

typealias ButtonScope = androidx.compose.foundation.layout.RowScope
typealias PaddingSpec = androidx.compose.foundation.layout.PaddingValues
typealias VerticalArrangement = Arrangement.Vertical
typealias SubcomposeState = androidx.compose.ui.layout.SubcomposeLayoutState
typealias MeasuredPlaceable = Placeable
typealias PlayerLayoutParams = android.view.ViewGroup.MarginLayoutParams

object Arrangements {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top

    /** Items spaced by [space] dp. */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object BoxPolicies {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Any, changed: Int): MeasurePolicy =
        LoweredCalls.call("androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy", arrangement, alignment, composer, changed) as MeasurePolicy

    @JvmStatic
    fun create(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Any, changed: Int): MeasurePolicy =
        columnMeasurePolicy(arrangement, alignment, composer, changed)
}

/** An empty Box with only a modifier. */
object Boxes {
    @JvmStatic
    fun box(modifier: Modifier, composer: Any, changed: Int) {
        LoweredCalls.call("androidx.compose.foundation.layout.BoxKt", "Box", modifier, composer, changed)
    }
}

/** A Spacer taking the modifier's size. */
object Spacers {
    @JvmStatic
    fun spacer(composer: Any, modifier: Modifier) {
        LoweredCalls.call("androidx.compose.foundation.layout.SpacerKt", "Spacer", modifier, composer, 0)
    }
}

object SpacerComposables {
    @JvmStatic
    fun spacer(composer: Any, modifier: Modifier) = Spacers.spacer(composer, modifier)
}

/** The column scope handed to a column's content. */
class ColumnScopeValue private constructor() : ColumnScope by ColumnScopeInstance {
    companion object {
        @JvmField val INSTANCE = ColumnScopeValue()
    }
}

/** A column's content scope; weightModifier fills the remaining height. */
interface VerticalScope : ColumnScope {
    companion object {
        @JvmStatic
        fun weightModifier(): Modifier = with(ColumnScopeInstance) { Modifier.weight(1f, true) }
    }
}

/** A BoxWithConstraints content scope as read in pixels. */
interface BoxWithConstraintsScope {
    fun maxWidth(): Float
}

/** Window insets in pixels for a density and layout direction. */
interface Insets {
    fun left(density: Density, layoutDirection: LayoutDirection): Int
    fun top(density: Density): Int
    fun right(density: Density, layoutDirection: LayoutDirection): Int
    fun bottom(density: Density): Int
}

/** Placing with a layer at a packed offset. */
class PlacementContext(@JvmField val scope: Placeable.PlacementScope) {
    companion object {
        @JvmStatic
        fun placeWithLayerAt(context: PlacementContext, placeable: Placeable, offset: Long) {
            with(context.scope) { placeable.placeWithLayer(IntOffset((offset shr 32).toInt(), offset.toInt())) }
        }

        @JvmStatic
        fun placeRelativeWithLayerAt(context: PlacementContext, placeable: Placeable, offset: Long) {
            with(context.scope) { placeable.placeRelativeWithLayer(IntOffset((offset shr 32).toInt(), offset.toInt())) }
        }
    }
}

/** A layout node that can take a transform from its owner while attached. */
interface TransformNode {
    val owner: TransformOwner?
    fun isAttached(): Boolean
}

/** The owner that applies a node's transform matrix. */
interface TransformOwner {
    fun applyTransform(node: TransformNode, matrix: FloatArray)
}

object LayoutNodeUtils {
    @JvmStatic
    fun ownerOf(node: TransformNode): TransformOwner =
        node.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}

/** The layout configuration a support request is built from. */
class LayoutConfig(@JvmField val options: Any?)

/** A remote event: the target changes and mismatches, document updates and limbo resolutions. */
class MultiHolder(
    @JvmField val snapshotVersion: Any?,
    @JvmField val targetChanges: Map<Int, Any?>,
    @JvmField val targetMismatches: Map<Int, Any?>,
    @JvmField val documentUpdates: Map<Any?, Any?>,
    @JvmField val resolvedLimboDocuments: Set<Any?>,
)
