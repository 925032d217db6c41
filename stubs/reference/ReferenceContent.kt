// Stands in for a renamed reference screen composable; a renderer that draws nothing.
package reference

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object ReferenceContent {
    @JvmStatic
    fun referenceScreen(content: content.ComposeContent, reference: Any?, invoker: Any?, dispatcher: Any?, composer: Composer, changed: Int) {}
}
