// Stands in for renamed dialog composables (an info dialog and a popup with its options);
// renderers that draw nothing.
package dialogs

import androidx.compose.runtime.Composer
import composables.ComposableBlock
import events.EventHandler
import handlers.ClickHandler
import infos.InfoItem
import popups.PopupOptions

@Suppress("UNUSED_PARAMETER")
object DialogViews {
    @JvmStatic fun infoDialog(item: InfoItem, event: EventHandler, onClick: ClickHandler, composer: Composer, changed: Int) {}
    @JvmStatic fun popup(onDismiss: Function0<*>, options: PopupOptions, content: ComposableBlock, composer: Composer, changed: Int) {}
}
