// Stands in for Compose foundation's private pager page measuring (the page lambda's getAndMeasure):
// no renderer runs here, so a page is "measured" as its index and key, with no placeables.
package app.torvevik.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

object BracketActivityCallback {
    class MeasuredPage(@JvmField val index: Int, @JvmField val key: Any?)

    @JvmStatic
    fun measure(
        scope: H.T,
        index: Int,
        childConstraints: Long,
        itemProvider: H.P_2,
        visualPageOffset: Long,
        orientation: Orientation,
        horizontalAlignment: Alignment.Horizontal?,
        verticalAlignment: Alignment.Vertical?,
        layoutDirection: LayoutDirection,
        reverseLayout: Boolean,
        pageAvailableSize: Int,
    ): MeasuredPage = MeasuredPage(index, itemProvider.c(index))
}
