/*
 * Draws an optional bitmap stretched into the bounds through one paint whose shader holds the
 * bitmap, so draw only picks the shape: a rectangle, or a circle after prepare(). Alpha and color
 * filter changes go to that paint and trigger a redraw.
 */
package graphics

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A bitmap drawn into its bounds; after prepare() it is drawn as a circle (the round player
 * photos of the game rows). A null bitmap draws nothing.
 */
class RoundedDrawable(res: Resources, val bitmap: Bitmap?) : Drawable() {
    private val density = res.displayMetrics.densityDpi
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        if (bitmap != null) shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }
    var circular = false
        private set

    /** Makes the drawable circular. */
    fun prepare() {
        circular = true
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bmp = bitmap ?: return
        val b = bounds
        if (b.isEmpty) return
        canvas.save()
        canvas.translate(b.left.toFloat(), b.top.toFloat())
        // Maps bitmap pixels onto the bounds: a 200x100 bitmap in 100x100 bounds scales x by 0.5
        // and y by 1.
        canvas.scale(b.width() / bmp.width.toFloat(), b.height() / bmp.height.toFloat())
        if (circular) {
            // Half the shorter side, in bitmap units. A 200x100 bitmap gives radius 50 at (100,
            // 50), which the scale above turns into a 50-wide, 100-tall oval in those bounds.
            val r = minOf(bmp.width, bmp.height) / 2f
            canvas.drawCircle(bmp.width / 2f, bmp.height / 2f, r, paint)
        } else {
            canvas.drawRect(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat(), paint)
        }
        // Undoes the translate and scale so the caller's later drawing on this canvas is
        // unaffected.
        canvas.restore()
    }

    /**
     * -1 reports no intrinsic size when there is no bitmap.
     */
    override fun getIntrinsicWidth(): Int = bitmap?.getScaledWidth(density) ?: -1
    override fun getIntrinsicHeight(): Int = bitmap?.getScaledHeight(density) ?: -1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
