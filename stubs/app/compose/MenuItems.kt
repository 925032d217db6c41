// Stands in for the context menu's lowered composables merged into this package: the scope a
// menu's items are added in (the text menu's scope), an item and the menu content; renderers that
// draw nothing.
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

typealias MenuScope = menu.MenuScope

@Suppress("UNUSED_PARAMETER")
object ComposeBuilder {
    @JvmStatic
    fun Item(
        label: String, enabled: Boolean, scope: MenuScope, modifier: Modifier, leadingIcon: Function3<*, *, *, *>?,
        onClick: Function0<*>, composer: Composer, changed: Int,
    ) {}

    @JvmStatic
    fun Content(scope: MenuScope, modifier: Modifier, content: composables.ComposableBlock, composer: Composer, changed: Int) {}
}
