// Stands in for renamed library functions: the storage bucket URI, and the pager layout, drawn by
// the served HorizontalPager (fling and snap take its defaults).
package common

import align.VerticalAlign
import android.net.Uri
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torvevik.ui.PageState
import layout.ContentPadding
import pager.PageSizing
import scrolling.ScrollConnection
import snapping.SnapAlign
import snapping.SnapFling

object CommonFunctions {
    /** The storage URI of a "gs://bucket" string. */
    fun normalizeStorageUri(uri: String): Uri = Uri.parse(uri)

    @Composable
    fun PagerLayout(
        pageSpacing: Float,
        beyondViewportPageCount: Int,
        pageNestedScrollConnection: ScrollConnection,
        flingBehavior: SnapFling,
        snapPosition: SnapAlign,
        contentPadding: ContentPadding,
        state: PageState,
        pageSize: PageSizing,
        modifier: Modifier,
        pageContent: @Composable (Int) -> Unit,
        verticalAlignment: VerticalAlign,
        key: ((Int) -> Any)?,
        reverseLayout: Boolean,
        userScrollEnabled: Boolean,
    ) {
        // This stub ignores the pageSize argument and always fills the viewport with each page,
        // while Compose's HorizontalPager sizes pages by the PageSize it is handed.
        HorizontalPager(
            state = state,
            modifier = modifier,
            contentPadding = contentPadding,
            pageSize = PageSize.Fill,
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacing.dp,
            verticalAlignment = verticalAlignment,
            userScrollEnabled = userScrollEnabled,
            reverseLayout = reverseLayout,
            key = key,
            pageNestedScrollConnection = pageNestedScrollConnection,
        ) { page -> pageContent(page) }
    }
}
