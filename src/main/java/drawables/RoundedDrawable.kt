package drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

/**
 * A bitmap drawable that, once made circular, draws its bitmap clipped to the largest circle
 * centred in its bounds.
 */
class RoundedDrawable(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {
    var isCircular = false
        private set

    fun makeCircular() {
        isCircular = true
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bmp = bitmap
        if (!isCircular || bmp == null) {
            super.draw(canvas)
            return
        }
        val b = bounds
        // The shader maps the whole bitmap onto the bounds, then the circle cuts the corners off.
        val shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(android.graphics.Matrix().apply {
            setScale(b.width() / bmp.width.toFloat(), b.height() / bmp.height.toFloat())
            postTranslate(b.left.toFloat(), b.top.toFloat())
        })
        paint.shader = shader
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, paint)
        paint.shader = null
    }
}
