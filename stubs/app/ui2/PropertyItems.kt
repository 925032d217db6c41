// Stands in for a renamed property item composable (a property, its source and its content); a
// renderer that draws nothing.
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

interface ItemSource

@Suppress("UNUSED_PARAMETER")
object PropertyItemView {
    @JvmStatic
    fun propertyItem(property: Any?, modifier: Modifier, source: ItemSource, content: Any?, composer: Composer, changed: Int) {}
}
