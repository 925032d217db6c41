// Stand-in for renamed Compose draw-scope helpers: drawImageRegion is DrawScope.drawImage in its
// lowered form (scope, image, source offset, source size, destination offset, alpha, color filter,
// blend mode, default mask). The mask is drawImage's own: a set bit keeps that parameter's default
// (bit 1 the source offset, 2 the source size, 3 the destination offset, 5 alpha, 7 the color
// filter); the destination size is always the source size.
package app.drawing

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object DrawingScope {
    @JvmStatic
    fun drawImageRegion(
        scope: Any, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, alpha: Float,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int,
    ) {
        val size = if (mask and 4 != 0) IntSize(image.width, image.height) else unpackSize(srcSize)
        (scope as DrawScope).drawImage(
            image,
            srcOffset = if (mask and 2 != 0) IntOffset.Zero else unpackOffset(srcOffset),
            srcSize = size,
            dstOffset = if (mask and 8 != 0) IntOffset.Zero else unpackOffset(dstOffset),
            dstSize = size,
            alpha = if (mask and 32 != 0) DefaultAlpha else alpha,
            colorFilter = if (mask and 128 != 0) null else colorFilter,
        )
    }

    private fun unpackOffset(packed: Long) = IntOffset((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())

    private fun unpackSize(packed: Long) = IntSize((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
}
