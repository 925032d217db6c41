// Stands in for a renamed pane entry composable; a renderer that draws nothing.
package entries

import androidx.compose.runtime.Composer
import handlers.ClickHandler
import pane.PaneEntry

@Suppress("UNUSED_PARAMETER")
object EntryViews {
    @JvmStatic fun entry(entry: PaneEntry, first: ClickHandler, second: ClickHandler, composer: Composer, changed: Int) {}
}
