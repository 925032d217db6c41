// Stands in for renamed Compose foundation pager pieces under the pager package, as the tree
// reads them: the pager state's positions (and last key) and measure result, the page item provider with its
// intervals, the page scope, the default page size, the snap distance (at most one page), the
// snap provider's inputs and the pager's nested-scroll connection (which consumes nothing).
package pager

import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.LayoutDirection

/** A measured page: its index and main-axis offset. */
interface MeasuredPage {
    val index: Int
    val offset: Int
}

/** The pager's measure result: the page size. */
interface PagerMeasure {
    val pageSize: Int
}

/** The pager's layout info: the visible pages. */
interface PagerLayoutInfoView {
    val visiblePagesInfo: List<*>
}

/** The pager's scroll position: current page, nearest range and page offset holders. */
interface ScrollPositionView {
    val currentPage: Any?
    val nearestRange: Any?
    val pageOffset: Any?
    val index: Any?
    val scrollOffset: Any?
    /** The key of the item the position was last seen at; cleared on a jump. */
    var lastKey: Any?
}

/** A pager state as the lowered tree reads it. */
interface ProgressHolder {
    val firstVisiblePage: Int
    val firstVisiblePageOffset: Int
    val scrollPosition: ScrollPositionView
    val remeasurementState: State<Any?>
    val measureState: State<Any?>
    fun layoutInfo(): PagerLayoutInfoView
    fun pageSizeWithSpacing(): Int
    fun currentPage(): Int
    fun pageSpacing(): Int
}

/** A page interval: the content of each of its pages (scope, page index, composer, flags). */
interface PageInterval {
    val item: (Any?, Int, Composer?, Int) -> Any?
}

/** An interval found for an index: where it starts and its value. */
interface IntervalView {
    val startIndex: Int
    val value: Any?
}

interface IntervalsView {
    fun intervalAt(index: Int): IntervalView
}

interface IntervalContentView {
    val intervals: IntervalsView
}

/** The pager's item provider: its intervals and the page composable in lowered form. */
interface PageItemProvider {
    val intervalContent: IntervalContentView
    fun Item(index: Int, key: Any?, composer: Composer, changed: Int)
}

/** The scope each page's content gets. */
class PageScope private constructor() {
    companion object {
        @JvmField val INSTANCE = PageScope()
    }
}

/** A page size; the default fills the viewport. */
interface PageSizing : PageSize {
    companion object {
        @JvmField val defaultSize: PageSizing = object : PageSizing, PageSize by PageSize.Fill {}
    }
}

/** How far a fling may snap: at most one page. */
class PageSnapDistance(@JvmField val pages: Int = 1)

/** The snap provider's inputs: the pager state, layout direction and positional threshold. */
class PageSnapProvider(@JvmField val state: Any?, @JvmField val layoutDirection: LayoutDirection, @JvmField val threshold: Float)

/** The pager's nested-scroll connection; this stand-in consumes no scroll. */
class PageScrollConnection(@JvmField val state: Any?) : NestedScrollConnection
