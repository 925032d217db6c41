// Stands in for Compose foundation's lazy layout semantics node (internal there): the item provider
// it reads keys and the item count from, the scroll state adapter of a list (kind 0) or pager (other
// kinds) around target, and the node's coroutine scope.
package app.ui2

import kotlinx.coroutines.CoroutineScope

interface ItemProvider {
    fun itemCount(): Int

    fun getKey(index: Int): Any
}

interface LazySemanticState {
    val kind: Int

    val target: Any?

    suspend fun scrollToItem(index: Int)
}

abstract class LazySemanticsNode(
    @JvmField val itemProvider: () -> Any?,
    @JvmField val state: LazySemanticState,
) {
    abstract fun coroutineScope(): CoroutineScope
}
