// Stands in for renamed bank-linking pane composables (header, detail, summary, list, status and
// image panes); renderers that draw nothing.
package views

import actions.ActionHandler
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import events.EventHandler
import handlers.ClickHandler
import images.ImageItem
import imaging.ImageFetcher
import indicators.StatusItem
import items.DetailItem
import items.HeaderItem
import items.SummaryItem
import lists.ListItem
import status.LoadStatus

/**
 * Composer and changed flags are ignored, so no group is opened, unlike compiled composables,
 * which start a restart group on each call.
 */
@Suppress("UNUSED_PARAMETER")
object PaneViews {
    @JvmStatic fun headerPane(item: HeaderItem, first: EventHandler, second: EventHandler, composer: Composer, changed: Int) {}
    @JvmStatic fun detailPane(item: DetailItem, action: ActionHandler, event: EventHandler, composer: Composer, changed: Int) {}
    @JvmStatic fun summaryPane(item: SummaryItem, action: ActionHandler, event: EventHandler, composer: Composer, changed: Int) {}
    @JvmStatic fun listPane(item: ListItem, action: ActionHandler, event: EventHandler, composer: Composer, changed: Int) {}
    @JvmStatic fun statusPane(status: LoadStatus, item: StatusItem, onClick: ClickHandler, composer: Composer, changed: Int) {}
    @JvmStatic fun imagePane(item: ImageItem, fetcher: ImageFetcher, modifier: Modifier, composer: Composer, changed: Int) {}
}
