// Stands in for a renamed icon label composable (text, style, description, painter); a renderer
// that draws nothing.
package app.firebase

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
object IconLabels {
    @JvmStatic
    fun iconLabel(text: String, style: labels.LabelStyle, description: String, painter: Any?, composer: Composer, changed: Int) {}
}
