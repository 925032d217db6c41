// Stand-in for the bank-linking screens' section composables (renderers that draw nothing): a
// modifier and the section's content, and a pane's section and options with their callbacks.
package sections

import androidx.compose.ui.Modifier

object SectionViews {
    @JvmStatic
    fun section(modifier: Modifier, content: Any?, composer: Any?, changed: Int) {}

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun section(section: model.Section, onClick: handlers.ClickHandler, event: events.EventHandler, composer: Any?, changed: Int) {}

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun options(options: model.Options, onClick: handlers.ClickHandler, event: events.EventHandler, composer: Any?, changed: Int) {}
}
