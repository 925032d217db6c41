@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose ui-graphics pieces under app.graphics: the canvas, brushes, color
// filter, bitmap, outline and matrix (handed on to Compose), the platform path with its reusable
// oval rect, the 4x4 float-matrix helpers, rect conversions and a circular bitmap drawable.
package app.graphics

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.graphics.toComposeRect

typealias DrawCanvas = androidx.compose.ui.graphics.Canvas
typealias FillBrush = androidx.compose.ui.graphics.Brush
typealias PaintSource = androidx.compose.ui.graphics.Brush
typealias ShimmerBrush = androidx.compose.ui.graphics.Brush
typealias TintFilter = androidx.compose.ui.graphics.ColorFilter
typealias CachedBitmap = androidx.compose.ui.graphics.ImageBitmap
typealias GenericOutline = androidx.compose.ui.graphics.Outline.Generic
typealias TransformMatrix = androidx.compose.ui.graphics.Matrix

/** Applies the animated alpha to a graphics layer (kind tells the call site). */
class AlphaLayerLambda(@JvmField val alpha: State<*>, @JvmField val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = (alpha.value as Number).toFloat()
    }
}

/** A Compose path over a platform path, with one RectF reused for its ovals. */
class PlatformPath(@JvmField val nativePath: android.graphics.Path = android.graphics.Path()) : Path by AndroidPath(nativePath) {
    @JvmField var rect: RectF? = null
}

object PathFactory {
    @JvmStatic
    fun newPath(): PlatformPath = PlatformPath()

    /** Compose's direction ordinal (0 counter-clockwise, 1 clockwise) as the platform direction. */
    @JvmStatic
    fun toDirection(ordinal: Int): android.graphics.Path.Direction =
        if (ordinal == 0) android.graphics.Path.Direction.CCW else android.graphics.Path.Direction.CW
}

/** A 4x4 column-major float matrix: identity reset and translation. */
object FloatMatrix {
    @JvmStatic
    fun reset(m: FloatArray) {
        for (i in 0 until 16) m[i] = if (i % 5 == 0) 1f else 0f
    }

    @JvmStatic
    fun translate(m: FloatArray, x: Float, y: Float) {
        for (c in 0 until 4) m[12 + c] = m[c] * x + m[4 + c] * y + m[12 + c]
    }
}

/** Copies a platform 3x3 matrix into a 4x4 float matrix. */
object AndroidMatrices {
    @JvmStatic
    fun copyInto(matrix: android.graphics.Matrix, m: FloatArray) {
        val v = FloatArray(9)
        matrix.getValues(v)
        m[0] = v[android.graphics.Matrix.MSCALE_X]; m[1] = v[android.graphics.Matrix.MSKEW_Y]; m[2] = 0f; m[3] = v[android.graphics.Matrix.MPERSP_0]
        m[4] = v[android.graphics.Matrix.MSKEW_X]; m[5] = v[android.graphics.Matrix.MSCALE_Y]; m[6] = 0f; m[7] = v[android.graphics.Matrix.MPERSP_1]
        m[8] = 0f; m[9] = 0f; m[10] = 1f; m[11] = 0f
        m[12] = v[android.graphics.Matrix.MTRANS_X]; m[13] = v[android.graphics.Matrix.MTRANS_Y]; m[14] = 0f; m[15] = v[android.graphics.Matrix.MPERSP_2]
    }
}

object RectConversions {
    @JvmStatic
    fun toAndroidRect(rect: Rect): android.graphics.Rect = rect.toAndroidRect()
}

object GraphicsUtils {
    @JvmField val rectangle: Shape = RectangleShape

    @JvmStatic
    fun toBounds(rect: RectF): Rect = rect.toComposeRect()
}

/** A bitmap drawable that draws its bitmap clipped to a circle once made circular. */
class CircularBitmapDrawable(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {
    private var circular = false
    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun makeCircular() {
        circular = true
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bitmap
        if (!circular || b == null) {
            super.draw(canvas)
            return
        }
        val bounds = bounds
        shaderPaint.shader = BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                setScale(bounds.width().toFloat() / b.width, bounds.height().toFloat() / b.height)
                postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
            })
        }
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, shaderPaint)
    }
}
