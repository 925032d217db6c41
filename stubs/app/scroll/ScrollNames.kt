// Stands in for renamed Compose scroll pieces under app.scroll: a scrollable node with its
// coroutine scope, the scroll-by run launched from a semantics action, and the draw block run while
// a coordinator's reads are observed (the drawing itself is not rebuilt).
package app.scroll

import kotlinx.coroutines.CoroutineScope

/** A scrollable node: the scope its scrolls run in, and scrolling by an offset in pixels. */
interface ScrollNode {
    fun scope(): CoroutineScope
    suspend fun scrollBy(x: Float, y: Float)
}

/** Scrolls the node by (x, y) when launched. */
class ProgressRun(
    @JvmField val node: Any?,
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (node as ScrollNode).scrollBy(x, y)
    }
}

/** The block a coordinator runs under observed reads (kind tells the call site). */
class NodeLambda(
    @JvmField val coordinator: Any?,
    @JvmField val canvas: Any?,
    @JvmField val layer: Any?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {}
}
