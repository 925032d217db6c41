// Stands in for Compose foundation's LazyListState as the lazy semantics read it: the layout info
// of the last measure, the scroll position (first visible item and the offset into it) and whether
// it can still scroll forward.
package app.compose.widgets

import app.lambdas.Orientation

interface ListScrollState {
    val scrollPosition: ListScrollPosition

    fun layoutInfo(): ListLayoutInfo

    fun canScrollForward(): Boolean
}

interface ListScrollPosition {
    val index: IntValue
    val offset: IntValue
}

/** A snapshot int state. */
fun interface IntValue {
    fun intValue(): Int
}

interface ListLayoutInfo {
    val orientation: Orientation
    val measureResult: MeasuredSize
    val beforeContentPadding: Int
    val afterContentPadding: Int
}

interface MeasuredSize {
    fun width(): Int

    fun height(): Int
}
