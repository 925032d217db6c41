// Stands in for the renamed Compose window-insets padding modifier (the served windowInsetsPadding).
package app.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier

object InsetModifiers {
    @JvmStatic
    fun withInsets(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}
