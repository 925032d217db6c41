/*
 * Backs two list semantics actions: kind 0 maps an item key to its index, and any other kind
 * scrolls the node's state to an index.
 */
package app.ui2

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/** Kind 0 finds the index of an item key; any other kind scrolls to an index. */
class LazyListScrollTo(
    @JvmField val node: LazySemanticsNode,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val provider = this.node.itemProvider.invoke() as ItemProvider
                val count = provider.itemCount()
                var index = 0
                // The linear scan compares keys with equals and returns the first match; an empty
                // provider or a missing key gives -1.
                while (index < count) {
                    if (provider.getKey(index) == p1) {
                        return index
                    }
                    index++
                }
                return -1
            }
            else -> {
                val index = (p1 as Number).toInt()
                val node = this.node
                val provider = node.itemProvider.invoke() as ItemProvider
                if (index < 0 || index >= provider.itemCount()) {
                    val message = "Can't scroll to index $index, it is out of bounds [0, ${provider.itemCount()})"
                    throw IllegalArgumentException(message)
                }
                // The scroll runs in a launched coroutine, so true is returned before it finishes;
                // out-of-range indexes, including any index on an empty list, throw before
                // anything is launched.
                node.coroutineScope().launch { node.state.scrollToItem(index) }
                return true
            }
        }
    }
}
