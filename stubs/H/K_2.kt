// Stand-in for the obfuscated Compose lazy layout pinnable item: b draws content under a pinnable
// item of key and index (handed on to the served LazyLayoutPinnableItem through its lowered form).
package H

import app.runtime.LoweredCalls

object K_2 {
    @JvmStatic
    fun b(key: Any?, index: Int, pinnedItems: Any?, content: Any?, composer: Any?, changed: Int) {
        LoweredCalls.call(
            "androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt", "LazyLayoutPinnableItem",
            key, index, pinnedItems, content, composer, changed,
        )
    }
}
