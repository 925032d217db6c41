// Stands in for a renamed selection field composable; a renderer that draws nothing.
package resolver

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
object UrlResolver {
    @JvmStatic
    fun selectionField(state: Any?, onChange: Function1<Any?, Unit>, options: selection.SelectionOptions, modifier: Modifier, composer: Composer, changed: Int) {}
}
