/*
 * Draws a node's own content, then draws the bitmap held in pathRef with the given size and tint
 * at the left and top of offset. It does this by shifting the canvas transform and shifting it
 * back afterwards.
 */
package app.lambdas

import app.drawing.DrawingScope
import app.geometry.Bounds
import app.graphics.CachedBitmap
import app.graphics.TintFilter
import app.node.NodeDrawScope
import app.transforms.ScopeTransform
import kotlin.jvm.internal.Ref

/**
 * Draws the content, then the cached image translated to the top-left corner of [offset].
 */
class OffsetDrawLambda(val offset: Bounds, val pathRef: Ref.ObjectRef<*>, val size: Long, val brush: TintFilter) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as NodeDrawScope
        p1.drawContent()
        val offset = offset
        val pathRef = pathRef
        val size = size
        val brush = brush

        val drawContext = p1.canvasScope
        val transform = drawContext.drawContext.transform as ScopeTransform
        val centerX = offset.left
        val centerY = offset.top
        // The image is drawn at the origin of a translated transform. The finally block undoes the
        // shift even if drawing throws, so later drawing is not offset.
        transform.translate(centerX, centerY)
        try {
            DrawingScope.drawImageRegion(p1, pathRef.element as CachedBitmap, 0L, size, 0L, 0f, brush, 0, 890)
        } finally {
            val transformMatrix = (drawContext.drawContext.transform as ScopeTransform)
            transformMatrix.translate(-centerX, -centerY)
        }
    }
}
