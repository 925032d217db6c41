@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose ui-graphics draw-scope pieces under the drawing package, in the
// lowered forms the tree calls (colors, offsets, sizes and corner radii packed as longs; a mask of
// defaulted arguments last): a draw scope with its round-rect and path drawing, line drawing with
// a brush, fill and stroke styles, the alpha modifier, and placeable items as placement code uses
// them.
package drawing

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private fun color(packed: Long) = Color(packed.toULong())

/** A draw scope as lowered draw code calls it. */
class DrawCanvas(@JvmField val scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
    fun toPx(dp: Float): Float = with(scope) { dp.dp.toPx() }

    fun size(): Long = scope.size.packedValue

    /** Draws a path (a Compose or platform path, or a wrapped platform path) in a packed color; mask bit 16 leaves the filter unset. */
    fun drawPath(path: Any?, color: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, mask: Int) {
        val composePath = when (path) {
            is android.graphics.Path -> path.asComposePath()
            is graphics.AndroidPathShape -> path.path.asComposePath()
            else -> path as Path
        }
        scope.drawPath(composePath, color(color), alpha, style, if (mask and 16 != 0) null else colorFilter)
    }

    companion object {
        /** A round rect at a packed offset and size with packed corner radii; mask bit 2 means offset zero. */
        @JvmStatic
        fun drawRoundRect(canvas: DrawCanvas, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, mask: Int) {
            val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
            canvas.scope.drawRoundRect(color(color), origin, Size(size), CornerRadius(cornerRadius), style)
        }
    }
}

object DrawScopeDefaults {
    /** A line drawn with a brush between packed offsets. */
    @JvmStatic
    fun drawLine(scope: androidx.compose.ui.graphics.drawscope.DrawScope, brush: Brush, start: Long, end: Long, strokeWidth: Float, alpha: Float, mask: Int) {
        scope.drawLine(brush, Offset(start), Offset(end), strokeWidth, alpha = alpha)
    }
}

object FillStyle {
    @JvmField val instance: DrawStyle = Fill
}

object Fill {
    @JvmField val DEFAULT: DrawStyle = androidx.compose.ui.graphics.drawscope.Fill
}

/**
 * A stroke of [width]; mask bits 2, 4, 8 leave the miter limit, cap and join at their defaults
 * (4, butt, miter). Caps: 0 butt, 1 round, 2 square; joins: 0 miter, 1 round, 2 bevel.
 */
fun StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke = Stroke(
    width = width,
    miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (mask and 4 != 0) StrokeCap.Butt else when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
    join = if (mask and 8 != 0) StrokeJoin.Miter else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
)

object DrawModifiers {
    @JvmStatic
    fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}

/** The draw context's canvas. */
interface DrawContextView {
    fun canvas(): androidx.compose.ui.graphics.Canvas
}

interface DrawParams {
    fun drawContext(): DrawContextView
}

/** A measured item placed at a packed position with its own offset correction. */
interface DrawItem {
    val offsetCorrection: Long
    fun placeAt(position: Long, zIndex: Float, layerBlock: Any?)
}

/** A placement scope that prepares an item before it is placed. */
interface DrawScope {
    fun prepare(item: DrawItem)

    companion object {
        @JvmStatic
        fun prepareItem(scope: DrawScope, item: DrawItem) = scope.prepare(item)
    }
}
