// Stands in for a renamed panel composable; a renderer that draws nothing.
package panels

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import material.PanelState

@Suppress("UNUSED_PARAMETER")
object PanelViews {
    @JvmStatic fun panel(state: PanelState, modifier: Modifier, content: Function3<*, *, *, *>, composer: Composer, changed: Int) {}
}
