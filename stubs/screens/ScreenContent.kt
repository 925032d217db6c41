// Stands in for renamed pane composables: the error row of a list item and a toggled content;
// renderers that draw nothing.
package screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import viewmodel.PaneViewModel

@Suppress("UNUSED_PARAMETER")
object ScreenContent {
    @JvmStatic
    fun errorItem(viewModel: PaneViewModel, payload: Any?, disabled: Boolean, error: Throwable?, modifier: Modifier, composer: Composer, changed: Int) {}

    @JvmStatic
    fun toggleContent(modifier: Modifier, toggled: Boolean, event: events.EventHandler, composer: Composer, changed: Int) {}
}
