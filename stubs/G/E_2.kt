// Stand-in for the obfuscated Compose LazyListState (a); f scrolls it to an item.
package G

import androidx.compose.foundation.lazy.LazyListState

class E_2(@JvmField val a: LazyListState = LazyListState()) {
    companion object {
        @JvmStatic suspend fun f(state: E_2, index: Int) = state.a.scrollToItem(index)
    }
}
