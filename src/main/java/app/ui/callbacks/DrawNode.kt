/*
 * Caches drawing for a modifier node: the first draw after an invalidation runs onDraw under read
 * observation to record a DrawResult, and later draws replay that result's block. Layout changes
 * and changes to observed reads release the cache, clear the result and request a redraw, so the
 * next draw records again. Density, size and layout direction are taken from the node's layout
 * node and coordinator.
 */
package app.ui.callbacks

import errors.ErrorReporter
import metrics.Density
import metrics.LayoutDirection
import modifier.ModifierNode
import node.DisposableNode
import node.DrawModifierNode
import node.FrameScope
import node.NodeHelper
import node.NodeUtils
import metrics.Sizes
import tasks.BoundLambda

class DrawNode(
    @JvmField val drawHolder: DrawDelegate,
    @JvmField var onDraw: (DrawDelegate) -> Unit,
) : ModifierNode(), DisposableNode, DrawScopeSource, DrawModifierNode {
    @JvmField
    var drawn = false

    @JvmField
    var cache: DrawCache? = null

    init {
        // Pointing the holder's delegate at this node makes its density and font-scale reads come
        // from this node's layout node.
        drawHolder.delegate = this
        // the lambda instance is not kept
        DispatchLambda(this, 0)
    }

    /**
     * Only the cache is released here; drawn and the recorded result stay as they are.
     */
    override fun onReset() {
        val current = cache
        if (current != null) {
            current.release()
        }
    }

    /**
     * Shared by layout and read-change callbacks so both force a fresh recording on the next draw.
     */
    fun releaseDrawing() {
        val current = cache
        if (current != null) {
            current.release()
        }
        drawn = false
        drawHolder.result = null
        NodeHelper.invalidateDraw(this)
    }

    override fun onLayoutChanged() {
        releaseDrawing()
    }

    override fun draw(scope: FrameScope) {
        if (!drawn) {
            // The result is cleared first, so a stale result can't hide an onDraw that never calls
            // createDrawResult.
            drawHolder.result = null
            val holder = drawHolder
            NodeHelper.observeReads(this, BoundLambda(1, this, holder))
            if (drawHolder.result == null) {
                ErrorReporter.fail(
                    "DrawResult not defined, did you forget to call onDraw?"
                )
            }
            drawn = true
        }
        val drawResult = drawHolder.result
        drawResult!!.block(scope)
    }

    override fun onReadsChanged() {
        releaseDrawing()
    }

    override fun getDensityScope(): Density {
        val nodeCoordinator = NodeUtils.requireLayoutNode(this)
        return nodeCoordinator.density
    }

    override fun getSize(): Long {
        return Sizes.toSize(
            NodeUtils.requireCoordinator(this, 128)
                .measuredSize
        )
    }

    override fun getLayoutDirection(): LayoutDirection {
        val nodeCoordinator = NodeUtils.requireLayoutNode(this)
        return nodeCoordinator.layoutDirection
    }
}
