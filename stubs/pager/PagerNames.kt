// Stands in for renamed Compose pager internals: the page size (the viewport by default), the
// nested-scroll connection (passes every scroll on), the snap distance and the snap provider.
package pager

import androidx.compose.ui.unit.LayoutDirection
import app.torvevik.ui.PageState
import scrolling.ScrollConnection

open class PageSizing {
    companion object {
        /** Each page fills the viewport. */
        val defaultSize = PageSizing()
    }
}

class PageScrollConnection(val state: PageState) : ScrollConnection

/** A fling may move at most this many pages. */
class PageSnapDistance(val pages: Int = 1)

/** Snaps to the page nearest the layout start once the offset passes threshold (fraction of a page). */
class PageSnapProvider(val state: PageState, val layoutDirection: LayoutDirection, val threshold: Float)
