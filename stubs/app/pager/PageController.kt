// Stands in for a renamed Compose pager state under app.pager: the page an index selects and the
// scroll position it is moved to (the pager layout itself is not rebuilt).
package app.pager

import androidx.compose.runtime.mutableIntStateOf

class PageController(@JvmField val pageCount: Int = Int.MAX_VALUE) {
    class ScrollPosition {
        val page = mutableIntStateOf(0)

        fun update(newPage: Int) {
            page.intValue = newPage
        }
    }

    @JvmField val scrollPosition = ScrollPosition()

    /** The page of [index], kept within the pages there are. */
    fun pageFor(index: Int): Int = index.coerceIn(0, maxOf(0, pageCount - 1))
}
