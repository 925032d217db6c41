// Stands in for Compose foundation's PagerState as the lazy semantics read it: layout info of the
// last measure, the current page, the page size with spacing, the scroll position's fraction into
// the current page, and the page count.
package app.pager

import app.lambdas.Orientation

interface PagerScrollState {
    val scrollPosition: PagerScrollPosition

    fun layoutInfo(): PagerLayoutInfo

    fun currentPage(): Int

    fun pageSizeWithSpacing(): Int

    fun pageCount(): Int
}

interface PagerScrollPosition {
    val offsetFraction: FloatValue
}

/** A snapshot float state. */
fun interface FloatValue {
    fun floatValue(): Float
}

interface PagerLayoutInfo {
    val orientation: Orientation
    val beforeContentPadding: Int
    val afterContentPadding: Int
    val pageSize: Int
    val pageSpacing: Int

    /** The viewport size packed as an IntSize (width high, height low 32 bits). */
    fun viewportSize(): Long
}
