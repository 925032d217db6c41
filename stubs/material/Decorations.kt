// Stands in for a renamed decoration composable (content with a decoration around it); a renderer
// that draws nothing.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composables.ComposableBlock

@Suppress("UNUSED_PARAMETER")
object Decorations {
    @JvmStatic fun decorate(content: ComposableBlock, modifier: Modifier, decoration: ComposableBlock, composer: Composer, changed: Int) {}
}
