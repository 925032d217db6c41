// Stands in for a renamed image screen composable; a renderer that draws nothing.
package images

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object ImageContent {
    @JvmStatic
    fun imageScreen(dispatcher: Any?, image: Any?, invoker: Any?, url: String, composer: Composer, changed: Int) {}
}
