// Stands in for Compose's renamed content-capture manager: the host view it reads the semantics
// tree from, the node snapshots it keeps between checks, and the text-change report. The
// compared node sets are served androidx.collection maps.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package capture

import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import platform.NodeSnapshot
import platform.NodeWithBounds
import platform.SemanticsNodeView

/** The semantics tree's owner: its root node. */
interface SemanticsOwnerView {
    fun rootNode(): SemanticsNodeView
}

/** The view hosting the composition. */
interface CaptureView {
    fun measureAndLayout(sendPointerUpdate: Boolean)
    fun getSemanticsOwner(): SemanticsOwnerView
}

/** The current nodes by id, read slot by slot through the map's own arrays. */
class CapturedNodes(private val map: IntObjectMap<NodeWithBounds>) {
    val keys: IntArray get() = map.keys
    val values: Array<Any?> get() = map.values
    val metadata: LongArray get() = map.metadata
    operator fun get(key: Int): NodeWithBounds? = map[key]
}

abstract class CaptureManager(val view: CaptureView, var previousRoot: NodeSnapshot) {
    val previousNodes = MutableIntObjectMap<NodeSnapshot>()
    var pendingCheck = false
    abstract fun isActive(): Boolean
    abstract fun currentNodes(): CapturedNodes
    abstract fun compareNodes(node: SemanticsNodeView, previous: NodeSnapshot)
    abstract fun compareChildren(node: SemanticsNodeView, previous: NodeSnapshot)
    abstract fun notifyTextChanged(id: Int, text: String)
}
