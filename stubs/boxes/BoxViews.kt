// Stands in for a renamed box composable around a selection area, and the router a flow's screens
// navigate with; the box is a renderer that draws nothing.
package boxes

import androidx.compose.runtime.Composer
import modifiers.AlignSpec
import selection.SelectionArea

interface ScreenRouter

@Suppress("UNUSED_PARAMETER")
object BoxViews {
    @JvmStatic fun box(area: SelectionArea, alignment: AlignSpec, content: composables.ComposableBlock, composer: Composer, changed: Int) {}
}
