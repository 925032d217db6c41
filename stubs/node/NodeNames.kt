@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
// Stands in for renamed Compose ui node pieces under the node package: the node setters and
// remeasurement (handed on to Compose), the draw/observer node interfaces the tree's own nodes
// implement, and the node helpers (invalidation, observed reads, owner and coordinator lookups,
// composition-local reads) working on Compose's nodes or on the tree's own ModifierNode through
// the layout node it is attached to.
package node

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.unit.LayoutDirection
import modifier.ModifierNode

typealias Remeasurement = androidx.compose.ui.layout.Remeasurement

object NodeSetters {
    @JvmField val nodeFactory: () -> Any? = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy as Function2<Any?, Any?, Unit>
    @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, Any?, Unit>
    @JvmField val setKeyHash = ComposeUiNode.SetCompositeKeyHash as Function2<Any?, Any?, Unit>
}

/** A node that draws into a frame scope and hears when its layout changed. */
interface DrawModifierNode {
    fun draw(scope: FrameScope)
    fun onLayoutChanged() {}
}

/** A node told when the reads it observed changed. */
interface DisposableNode {
    fun onReadsChanged()
}

/** A node coordinator's measured size (packed). */
interface CoordinatorHandle {
    val measuredSize: Long
}

/** The layout node a tree node is attached to. */
interface LayoutNodeHandle {
    val density: metrics.Density
    val layoutDirection: LayoutDirection
    val owner: Any
    fun coordinator(kind: Int): CoordinatorHandle
    fun invalidateDraw()
    fun invalidateMeasurement()
    fun invalidateSemantics()
    fun observeReads(node: ModifierNode, block: () -> Unit)
    fun currentValueOf(local: CompositionLocal<*>): Any?
}

object NodeUtils {
    @JvmStatic
    fun requireLayoutNode(node: ModifierNode): LayoutNodeHandle =
        node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    @JvmStatic
    fun requireCoordinator(node: ModifierNode, kind: Int): CoordinatorHandle = requireLayoutNode(node).coordinator(kind)

    @JvmStatic
    fun requireOwner(node: ModifierNode): Any = requireLayoutNode(node).owner

    @JvmStatic
    fun currentValueOf(node: Any, local: CompositionLocal<*>): Any? = when (node) {
        is CompositionLocalConsumerModifierNode -> node.currentValueOf(local as CompositionLocal<Any?>)
        is ModifierNode -> requireLayoutNode(node).currentValueOf(local)
        else -> throw IllegalArgumentException("Not a node: $node")
    }

    @JvmStatic
    fun invalidateDraw(node: Any) {
        if (node is androidx.compose.ui.node.DrawModifierNode) node.invalidateDraw() else (node as? ModifierNode)?.layoutNode?.invalidateDraw()
    }

    @JvmStatic
    fun invalidateMeasurement(node: Any) {
        if (node is androidx.compose.ui.node.LayoutModifierNode) node.invalidateMeasurement() else (node as? ModifierNode)?.layoutNode?.invalidateMeasurement()
    }

    @JvmStatic
    fun invalidateSemantics(node: Any) {
        if (node is androidx.compose.ui.node.SemanticsModifierNode) node.invalidateSemantics() else (node as? ModifierNode)?.layoutNode?.invalidateSemantics()
    }
}

object NodeHelper {
    @JvmStatic
    fun invalidateDraw(node: ModifierNode) = NodeUtils.invalidateDraw(node)

    /** Runs the block observing its reads; the node hears of later changes through onReadsChanged. */
    @JvmStatic
    fun observeReads(node: ModifierNode, block: () -> Unit) {
        val layoutNode = node.layoutNode
        if (layoutNode != null) layoutNode.observeReads(node, block) else block()
    }
}

/** The canvas scope of a draw: its packed size. */
interface CanvasScopeView {
    fun size(): Long
}

/** A node's content draw scope as lowered draw code reads it (dp to pixels, the canvas scope). */
interface NodeDrawScope : ContentDrawScope {
    val canvasScope: CanvasScopeView
    fun toPx(dp: Float): Float
}
