/*
 * Opens the page source's url through the UriHandler when a source exists, then clears the view
 * effect on callback2 whether or not a page was opened; the scope is unused.
 */
package app.dordevik.flow

import androidx.compose.ui.platform.UriHandler
import kotlinx.coroutines.CoroutineScope

class LoadPageSuspendLambda(
    val loadPageSource: PageSource?,
    val callback: UriHandler,
    val callback2: PageSink,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        val source = loadPageSource

        if (source is PageSource) {
          callback.openUri(source.url)
        }

        callback2.setState(StateReducer.CLEAR_VIEW_EFFECT)
    }

}
