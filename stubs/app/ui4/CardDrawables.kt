// Stands in for CardView's package-private rounded-rectangle background (RoundRectDrawable) and
// its shadow padding rules (RoundRectDrawableWithShadow's horizontal and vertical padding).
package app.ui4

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A card background: a filled rounded rectangle inset by the shadow padding. */
class RoundedCardDrawable(color: Int, var radius: Float) : Drawable() {
    var compatPadding = false
    var preventCornerOverlap = true
    var shadowSize = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    /** Recomputes the drawn rectangle from bounds (the current bounds when null). */
    fun updateBounds(bounds: Rect?) {
        val b = bounds ?: getBounds()
        rect.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        if (compatPadding) {
            val h = CardPaddingCalculator.radiusHorizontalPadding(radius, shadowSize, preventCornerOverlap)
            val v = CardPaddingCalculator.verticalPadding(radius, shadowSize, preventCornerOverlap)
            rect.inset(h, v)
        }
    }

    override fun onBoundsChange(bounds: Rect) = updateBounds(bounds)
    override fun draw(canvas: Canvas) = canvas.drawRoundRect(rect, radius, radius, paint)
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** The padding a card needs around its content for a shadow of shadowSize and rounded corners. */
object CardPaddingCalculator {
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    fun verticalPadding(radius: Float, shadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (shadowSize * 1.5f + (1 - COS_45) * radius).toFloat() else shadowSize * 1.5f

    fun radiusHorizontalPadding(radius: Float, shadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (shadowSize + (1 - COS_45) * radius).toFloat() else shadowSize
}
