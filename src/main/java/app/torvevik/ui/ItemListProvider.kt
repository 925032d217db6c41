/*
 * Supplies list items. The item count and keys come from getItem, with keys looked up in loading
 * first, and e composes the item at an index with its key and start's pinned items.
 */
package app.torvevik.ui

import androidx.compose.runtime.Composer
import Y.*

class ItemListProvider(
    private val start: PageState,
    private val getItem: ComposeBuilder,
    private val loading: D0.B_2
) : H.P_2 {

    override fun a(key: Any?): Int {
        return loading.a(key)
    }

    override fun b(): Int = getItem.intervals.b

    // A null from loading.i falls back to getItem's key for that index.
    override fun c(index: Int): Any? =
        loading.i(index) ?: getItem.getKey(index)

    override fun e(index: Int, key: Any?, composer: Composer?, changed: Int) {
        val p = composer as Y.p_2
        p.T(-1201380429)
        // Change bits for index, key and this provider decide whether the item can be skipped.
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (p.d(index)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (p.h(key)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (p.f(this)) 256 else 128)
        }
        // With changed 0 and all three checks false, dirty is 2|16|128 = 146, so the item is
        // skipped when p.x() is true. If p.d(index) is true instead, dirty is 148, and 148 and
        // 0x93 is 144, so the content is built.
        if ((dirty and 0x93) == 146 && p.x()) {
            p.L()
        } else {
            val content = g0.c_2.c(1142237095, p, G.l(this, index, 1))
            // The index and key bit groups trade places because H.K_2.b takes key before index;
            // for example, dirty 148 gives 2 or 0xc00 or 32 = 3106.
            H.K_2.b(key, index, start.pinnedItems, content, p,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70))
        }
        // Lets the item be recomposed on its own when its scope is invalidated.
        val scope = p.r()
        if (scope != null) {
            scope.d = G.m_2(this, index, key, changed, 2)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ItemListProvider) {
            return false
        }
        // Only getItem decides equality, consistent with hashCode.
        return getItem == other.getItem
    }

    override fun hashCode(): Int = getItem.hashCode()
}
