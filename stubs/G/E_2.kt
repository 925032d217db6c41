// Stand-in for the obfuscated Compose LazyListState (a); f scrolls it to an item; i is its
// scrollable side, whose b() tells whether a scroll is in progress.
package G

import androidx.compose.foundation.lazy.LazyListState

open class E_2(@JvmField val a: LazyListState = LazyListState()) {
    @JvmField val i = Scrolling()

    inner class Scrolling {
        fun b(): Boolean = a.isScrollInProgress
    }

    companion object {
        @JvmStatic suspend fun f(state: E_2, index: Int) = state.a.scrollToItem(index)
    }
}
