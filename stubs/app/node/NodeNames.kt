@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
// Stands in for renamed Compose ui layout-node internals under app.node, as the lowered tree
// reads them: the node setters (handed on to Compose's ComposeUiNode), composition-local reads of
// a modifier node, and the layout node, its delegates, passes and owner as plain shapes (the
// layout machinery itself is not rebuilt).
package app.node

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw

object NodeFactory {
    @JvmField val CONSTRUCTOR: () -> Any? = ComposeUiNode.Constructor
    @JvmField val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy as Function2<Any?, Any?, Unit>
    @JvmField val SET_LOCAL_MAP = ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, Any?, Unit>
    @JvmField val SET_KEY_HASH = ComposeUiNode.SetCompositeKeyHash as Function2<Any?, Any?, Unit>
    @JvmField val SET_MODIFIER = ComposeUiNode.SetModifier as Function2<Any?, Any?, Unit>
}

object NodeOps {
    @JvmField val create: () -> Any? = NodeFactory.CONSTRUCTOR
    @JvmField val setPolicy = NodeFactory.SET_MEASURE_POLICY
    @JvmField val setLocals = NodeFactory.SET_LOCAL_MAP
    @JvmField val setKeyHash = NodeFactory.SET_KEY_HASH
}

object LocalReader {
    @JvmStatic
    fun currentValueOf(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<*>): Any? =
        node.currentValueOf(local as CompositionLocal<Any?>)
}

object BottomSheetSupport {
    /** Asks the node to draw again. */
    @JvmStatic
    fun invalidate(node: Any?) {
        (node as? DrawModifierNode)?.invalidateDraw()
    }
}

/** Draws into a canvas, optionally through a graphics layer. */
interface Host {
    fun draw(canvas: Canvas, layer: GraphicsLayer?)
}

/** A modifier node's draw scope as the lowered draw blocks call it (sizes and offsets packed). */
interface NodeDrawScope {
    fun drawContent()
    fun dpToPx(dp: Int): Float
    fun size(): Long
    fun center(): Long
    fun drawContext(): DrawContextView

    /** The canvas draw scope behind the node (its drawContext.transform moves the canvas). */
    val canvasScope: androidx.compose.ui.graphics.drawscope.DrawScope
}

/** The draw context: its size, canvas and transform. */
interface DrawContextView {
    val transform: Any?
    fun currentSize(): Long
    fun canvas(): Canvas
}

/** Alignment lines of a measure pass. */
class AlignmentLinesState {
    @JvmField var usedDuringPlacement = false
    @JvmField var previousUsedDuringPlacement = false
}

/** A measure/place pass of a layout node: place order, state and alignment lines. */
interface MeasurePass {
    var previousPlaceOrder: Int
    var placeOrder: Int
    var state: Int
    val alignmentLines: AlignmentLinesState
    fun markUnplaced()
}

/** The lookahead delegate of a coordinator. */
interface LookaheadView {
    var placingForAlignment: Boolean
    fun lookaheadDelegate(): LookaheadView?
}

interface NodeChain {
    val innermost: LookaheadView
}

interface CoordinatorView {
    val lookahead: LookaheadView?
}

/** A child vector: its size and backing array. */
interface ChildVector {
    val size: Int
    val content: Array<Any?>
}

interface LayoutNodeView {
    fun childList(): Any?
    fun childrenVector(): ChildVector
    fun isAttached(): Boolean
}

interface LayoutDelegate {
    val node: LayoutNodeView
    var nextPlaceOrder: Int
}

interface Node {
    val delegate: LayoutDelegate
    fun coordinator(): CoordinatorView
}

interface TreeNode {
    val layoutDelegate: TreeDelegate
    val nodeChain: NodeChain
}

interface TreeDelegate {
    val lookaheadPass: MeasurePass
}

interface MeasureResultView {
    fun placeChildren()
}

interface PlacementTarget {
    fun measureResult(): MeasureResultView
}

/** A node coordinator: its layout node, whether a draw waits for the node to attach, its layer. */
interface Coordinator {
    val layoutNode: LayoutNodeView
    var drawPending: Boolean
    fun invalidateLayer()
}

/** The callback run when reads observed during a coordinator's draw change: its layer redraws. */
object ObserverCallbacks {
    @JvmField val onDraw: (Coordinator) -> Unit = { coordinator -> coordinator.invalidateLayer() }
}

object Owners {
    @JvmStatic
    fun requireOwner(node: LayoutNodeView): Any =
        (node as? OwnedNode)?.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}

/** A layout node that knows its owner. */
interface OwnedNode {
    val owner: Any?
}
