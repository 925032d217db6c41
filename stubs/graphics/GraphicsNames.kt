// Stands in for renamed Compose ui-graphics pieces under the graphics package, in the packed
// forms lowered code uses: colors and transform origins as packed longs, the tint color filter
// with its platform filter, blend-mode conversions, the graphics-layer setters, canvas helpers and
// a platform path shape; brush, painter, draw style and color filter are handed on to Compose.
package graphics

import android.graphics.PorterDuff
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

typealias Brush = androidx.compose.ui.graphics.Brush
typealias ImageSource = androidx.compose.ui.graphics.painter.Painter
typealias PaintStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias TintColorFilter = androidx.compose.ui.graphics.ColorFilter

private fun composeColor(packed: Long) = androidx.compose.ui.graphics.Color(packed.toULong())

/** A packed color. */
class Color(@JvmField val value: Long) {
    companion object {
        /** Black, the color used when none is specified. */
        @JvmField val Default: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()

        @JvmStatic
        fun alpha(color: Long): Float = composeColor(color).alpha

        @JvmStatic
        fun copy(alpha: Float, color: Long): Long = composeColor(color).copy(alpha = alpha).value.toLong()
    }
}

/** A packed color value as states hold it. */
class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun sameColor(a: Long, b: Long): Boolean = a == b
    }
}

object ColorConversions {
    @JvmStatic
    fun toArgb(color: Long): Int = composeColor(color).toArgb()

    /** Compose's blend mode (by its index) as a PorterDuff mode; modes without one use SRC_OVER. */
    @JvmStatic
    fun toPorterDuffMode(mode: Int): PorterDuff.Mode = when (mode) {
        0 -> PorterDuff.Mode.CLEAR
        1 -> PorterDuff.Mode.SRC
        2 -> PorterDuff.Mode.DST
        3 -> PorterDuff.Mode.SRC_OVER
        4 -> PorterDuff.Mode.DST_OVER
        5 -> PorterDuff.Mode.SRC_IN
        6 -> PorterDuff.Mode.DST_IN
        7 -> PorterDuff.Mode.SRC_OUT
        8 -> PorterDuff.Mode.DST_OUT
        9 -> PorterDuff.Mode.SRC_ATOP
        10 -> PorterDuff.Mode.DST_ATOP
        11 -> PorterDuff.Mode.XOR
        12 -> PorterDuff.Mode.ADD
        13 -> PorterDuff.Mode.MULTIPLY
        14 -> PorterDuff.Mode.SCREEN
        15 -> PorterDuff.Mode.OVERLAY
        16 -> PorterDuff.Mode.DARKEN
        17 -> PorterDuff.Mode.LIGHTEN
        else -> PorterDuff.Mode.SRC_OVER
    }
}

/** Builds platform blend-mode color filters (API 29+); Compose's blend modes follow the platform order. */
class BlendModeFilters private constructor() {
    @android.annotation.TargetApi(29)
    fun create(color: Long, mode: Int): android.graphics.ColorFilter =
        android.graphics.BlendModeColorFilter(ColorConversions.toArgb(color), android.graphics.BlendMode.values()[mode])

    companion object {
        @JvmField val instance = BlendModeFilters()
    }
}

/** A tint: the packed color, the blend mode and the platform filter that applies them. */
class TintFilter(@JvmField val color: Long, @JvmField val blendMode: Int, @JvmField val nativeFilter: android.graphics.ColorFilter)

/** A transform origin packed as two floats (pivot fractions x, y). */
class TransformOrigin(@JvmField val packed: Long)

class Origin(@JvmField val packed: Long) {
    companion object {
        /** The center (0.5, 0.5). */
        @JvmField val DEFAULT: Long = (java.lang.Float.floatToRawIntBits(0.5f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(0.5f).toLong() and 0xffffffffL)
    }
}

/** A graphics layer as lowered code sets it. */
interface LayerScope {
    fun setAlpha(alpha: Float)
    fun setScaleX(scale: Float)
    fun setScaleY(scale: Float)
    fun setTransformOrigin(origin: Long)
}

interface ModifierScope : LayerScope

object Shadow {
    @JvmField val NONE = androidx.compose.ui.graphics.Shadow.None
}

object GraphicsCanvas {
    @JvmStatic
    fun clipRect(canvas: androidx.compose.ui.graphics.Canvas, bounds: Rect) = canvas.clipRect(bounds)
}

object AndroidCanvas {
    @JvmStatic
    fun nativeCanvas(canvas: androidx.compose.ui.graphics.Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

/** A shape's platform path, reset before it is rebuilt. */
class AndroidPathShape(@JvmField val path: android.graphics.Path = android.graphics.Path()) {
    fun reset() = path.reset()
}
