// Stands in for a renamed text field container around a selection; a renderer that draws nothing.
package textinput

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import selection.SelectionDriver

@Suppress("UNUSED_PARAMETER")
object FieldContainers {
    @JvmStatic fun container(modifier: Modifier, driver: SelectionDriver, content: composables.ComposableBlock, composer: Composer, changed: Int) {}
}
