// Stands in for Compose foundation's pager maximum scroll offset: all pages with their spacing and
// the content paddings, less the last spacing and the viewport extent, and never below 0.
package app.pager

import app.lambdas.Orientation

object PagerMath {
    @JvmStatic
    fun maxScrollOffset(layoutInfo: PagerLayoutInfo, pageCount: Int): Float {
        val size = layoutInfo.viewportSize()
        val viewport = if (layoutInfo.orientation == Orientation.Vertical) (size and 0xffffffffL).toInt() else (size shr 32).toInt()
        val total = pageCount.toLong() * (layoutInfo.pageSize + layoutInfo.pageSpacing) +
            layoutInfo.beforeContentPadding + layoutInfo.afterContentPadding - layoutInfo.pageSpacing
        return (total - viewport).coerceAtLeast(0L).toFloat()
    }
}
