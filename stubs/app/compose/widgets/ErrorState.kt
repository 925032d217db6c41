// Stands in for Compose's lazy list state (G.E_2 extended) as the app.compose.widgets pieces use it: the first visible
// item index and its scroll offset (saved and restored as a two-number list), the nearest item range
// around the index, and a scroll to an item.
package app.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import state.IntState

class ErrorState(index: Int = 0, offset: Int = 0) : G.E_2() {

    /** An Int snapshot state. */
    class IntValue(initial: Int) : IntState {
        val state: MutableIntState = mutableIntStateOf(initial)

        override fun getIntValue(): Int = state.intValue
    }

    class ScrollPosition(index: Int, offset: Int) {
        val indexState = IntValue(index)
        val offsetState = IntValue(offset)
        val nearestRange: MutableState<IntRange> = mutableStateOf(nearestRange(index))

        fun update(index: Int, offset: Int) {
            indexState.state.intValue = index
            offsetState.state.intValue = offset
            nearestRange.value = nearestRange(index)
        }
    }

    class ItemWindow {
        var count: Int = 0
    }

    val position = ScrollPosition(index, offset)

    /** The items kept composed while pinned (Compose's own pinned-item list). */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    val pinnedItems = androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList()

    val scrollPosition: ScrollPosition
        get() = position

    val itemWindow = ItemWindow()

    val alpha: Animatable<Float, AnimationVector1D> = Animatable(1f)

    /** Scrolls to the item at index with the given offset. */
    fun setRange(index: Int, offset: Int) {
        position.update(index, offset)
    }

    /** The lowered scroll entry; the stand-in runs no scroll block and completes at once. */
    fun perform(priority: Any?, block: Any?, continuation: Continuation<Any?>): Any? = Unit

    companion object {
        private const val SLIDING_WINDOW = 30
        private const val EXTRA_ITEMS = 100

        /** The range of items kept near index: whole windows of 30 around it, widened by 100 on each side. */
        fun nearestRange(index: Int): IntRange {
            val start = index / SLIDING_WINDOW * SLIDING_WINDOW
            return maxOf(start - EXTRA_ITEMS, 0) until start + SLIDING_WINDOW + EXTRA_ITEMS
        }
    }
}
