// Stand-in for renamed Compose draw-scope pieces: DrawingScope is a draw scope as the lowered draw
// blocks call it (sizes and offsets packed), and its companion holds the lowered static draw
// helpers. drawImageRegion is DrawScope.drawImage (scope, image, source offset, source size,
// destination offset, alpha, color filter, blend mode, default mask); a set mask bit keeps that
// parameter's default (bit 1 the source offset, 2 the source size, 3 the destination offset, 5
// alpha, 7 the color filter); the destination size is always the source size. drawPathWithBrush
// is DrawScope.drawPath (path, brush, alpha, style; bits 2 alpha, 3 style) and drawRectWithBrush
// DrawScope.drawRect (brush, top-left, size, alpha, style; bits 1 top-left, 2 size, 3 alpha, 4
// style); color filter and blend mode always keep their defaults.
package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.node.DrawContextView
import app.node.NodeDrawScope

interface DrawingScope {
    fun dpToPx(dp: Int): Float
    fun center(): Long
    fun size(): Long
    fun drawContext(): DrawContextView

    companion object {
        @JvmStatic
        fun drawImageRegion(
            scope: Any, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstOffset: Long, alpha: Float,
            colorFilter: ColorFilter?, blendMode: Int, mask: Int,
        ) {
            val size = if (mask and 4 != 0) IntSize(image.width, image.height) else unpackSize(srcSize)
            canvasOf(scope).drawImage(
                image,
                srcOffset = if (mask and 2 != 0) IntOffset.Zero else unpackOffset(srcOffset),
                srcSize = size,
                dstOffset = if (mask and 8 != 0) IntOffset.Zero else unpackOffset(dstOffset),
                dstSize = size,
                alpha = if (mask and 32 != 0) DefaultAlpha else alpha,
                colorFilter = if (mask and 128 != 0) null else colorFilter,
            )
        }

        @JvmStatic
        fun drawPathWithBrush(scope: Any, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
            canvasOf(scope).drawPath(
                path,
                brush,
                alpha = if (mask and 4 != 0) DefaultAlpha else alpha,
                style = if (mask and 8 != 0 || style == null) Fill else style,
            )
        }

        @JvmStatic
        fun drawRectWithBrush(scope: Any, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
            val draw = canvasOf(scope)
            val origin = if (mask and 2 != 0) Offset.Zero else Offset(unpackFloat(topLeft shr 32), unpackFloat(topLeft))
            draw.drawRect(
                brush,
                topLeft = origin,
                size = if (mask and 4 != 0) Size(draw.size.width - origin.x, draw.size.height - origin.y)
                else Size(unpackFloat(size shr 32), unpackFloat(size)),
                alpha = if (mask and 8 != 0) DefaultAlpha else alpha,
                style = if (mask and 16 != 0 || style == null) Fill else style,
            )
        }

        /** A node draw scope draws through the canvas scope behind it. */
        private fun canvasOf(scope: Any): DrawScope = scope as? DrawScope ?: (scope as NodeDrawScope).canvasScope

        private fun unpackFloat(bits: Long) = java.lang.Float.intBitsToFloat((bits and 0xffffffffL).toInt())

        private fun unpackOffset(packed: Long) = IntOffset((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())

        private fun unpackSize(packed: Long) = IntSize((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
    }
}
