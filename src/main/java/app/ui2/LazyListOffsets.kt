/*
 * Computes one scroll metric for the lazy list or pager behind a semantics node, chosen by kind: 0
 * gives the visible extent minus content padding, 1 the current scroll offset, and any other value
 * the largest reachable offset. Each call reads node.state afresh, so results follow the live
 * scroll state. Within each metric, adapter.kind 0 means the target is a ListScrollState and any
 * other value a PagerScrollState, and every branch casts the target on that basis.
 */
package app.ui2

import app.compose.widgets.ListScrollState
import app.lambdas.Orientation
import app.pager.PagerMath
import app.pager.PagerScrollState
import app.unit.IntSizes
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/** Scroll metrics of a lazy list or pager; [kind] picks which value is returned. */
class LazyListOffsets(
    @JvmField val node: LazySemanticsNode,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val node = this.node
                val adapter = node.state
                // Viewport extent along the scroll axis
                val extent: Long
                // The packed size holds two 32-bit halves: vertical lists and pagers take the low
                // half, horizontal ones the high half, and toInt below keeps the chosen 32 bits.
                when (adapter.kind) {
                    0 -> {
                        val state = adapter.target as ListScrollState
                        if (state.layoutInfo().orientation == Orientation.Vertical) {
                            val result = state.layoutInfo().measureResult
                            extent = IntSizes.pack(result.width(), result.height()) and 0xffffffffL
                        } else {
                            val result = state.layoutInfo().measureResult
                            extent = IntSizes.pack(result.width(), result.height()) shr 32
                        }
                    }
                    else -> {
                        val state = adapter.target as PagerScrollState
                        if (state.layoutInfo().orientation == Orientation.Vertical) {
                            extent = state.layoutInfo().viewportSize() and 0xffffffffL
                        } else {
                            extent = state.layoutInfo().viewportSize() shr 32
                        }
                    }
                }
                val viewport = extent.toInt()
                val paddingAdapter = node.state
                val negatedBefore: Int
                val after: Int
                when (paddingAdapter.kind) {
                    0 -> {
                        val state = paddingAdapter.target as ListScrollState
                        // Before padding is negated here and negated again in the return, so both
                        // paddings are subtracted from the viewport.
                        negatedBefore = -state.layoutInfo().beforeContentPadding
                        after = state.layoutInfo().afterContentPadding
                    }
                    else -> {
                        val state = paddingAdapter.target as PagerScrollState
                        negatedBefore = -state.layoutInfo().beforeContentPadding
                        after = state.layoutInfo().afterContentPadding
                    }
                }
                // With a viewport of 1000, before padding 20 and after padding 30, this gives 1000
                // - (20 + 30) = 950.
                return (viewport - (-negatedBefore + after)).toFloat()
            }
            1 -> {
                val adapter = this.node.state
                val offset: Float
                when (adapter.kind) {
                    0 -> {
                        val state = adapter.target as ListScrollState
                        // The list offset is the index times 500 plus the pixel offset into that
                        // item; index 3 with offset 40 gives 1540.
                        offset = (state.scrollPosition.index.intValue() * 500 + state.scrollPosition.offset.intValue()).toFloat()
                    }
                    else -> {
                        val state = adapter.target as PagerScrollState
                        // The page number is widened to Long before multiplying, so the product
                        // cannot overflow Int; page 3 at 400 per page gives 1200, and a fraction
                        // of 0.25 adds 100, for 1300.
                        val pagesOffset = state.currentPage().toLong() * state.pageSizeWithSpacing()
                        offset = ((state.scrollPosition.offsetFraction.floatValue() * state.pageSizeWithSpacing()).roundToInt() + pagesOffset).toFloat()
                    }
                }
                return offset
            }
            else -> {
                val adapter = this.node.state
                val maxOffset: Float
                when (adapter.kind) {
                    0 -> {
                        val state = adapter.target as ListScrollState
                        val index = state.scrollPosition.index.intValue()
                        val offset = state.scrollPosition.offset.intValue()
                        // A list that can still scroll forward reports 100 beyond its current
                        // offset, otherwise the current offset itself; index 2 with offset 40
                        // gives 1140 or 1040.
                        maxOffset = if (state.canScrollForward()) (index * 500 + offset).toFloat() + 100 else (index * 500 + offset).toFloat()
                    }
                    else -> {
                        val state = adapter.target as PagerScrollState
                        // Pagers take their maximum from PagerMath, using the layout info and the
                        // page count.
                        maxOffset = PagerMath.maxScrollOffset(state.layoutInfo(), state.pageCount())
                    }
                }
                return maxOffset
            }
        }
    }
}
