// Stands in for a renamed card composable (model, modifier, click, content); a renderer that
// draws nothing.
package cardviews

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
object CardViews {
    @JvmStatic
    fun card(model: Any?, modifier: Modifier, onClick: Function0<*>, content: Any?, composer: Composer, changed: Int) {}
}
