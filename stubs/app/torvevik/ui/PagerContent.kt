@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
// Stands in for renamed Compose pager internals: the pager's pinned pages, and the pager's layout
// content (ComposeBuilder) as its item provider reads it: the page count (intervals.b) and a
// page's key (the default lazy-layout key of its index).
package app.torvevik.ui

import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey

val PageState.pinnedItems: Any get() = pinnedPages

class ComposeBuilder(pageCount: Int) {
    @JvmField val intervals = Intervals(pageCount)

    class Intervals(@JvmField val b: Int)

    fun getKey(index: Int): Any = getDefaultLazyLayoutKey(index)
}
