// Stands in for renamed Compose Material composables in their lowered form: materialTheme is the
// served MaterialTheme (colors, typography, shapes, content, composer, changed, defaults); the lazy
// column is a renderer stand-in that draws nothing.
package app.core

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import app.runtime.LoweredCalls

object ThemeComposables {
    @JvmStatic
    fun materialTheme(colors: Colors, typography: Typography, shapes: Shapes, content: Any, composer: Composer, changed: Int, defaults: Int) {
        LoweredCalls.call("androidx.compose.material.MaterialThemeKt", "MaterialTheme", colors, typography, shapes, content, composer, changed, defaults)
    }

    @JvmStatic
    fun lazyColumn(
        modifier: Any?,
        state: androidx.compose.foundation.lazy.LazyListState,
        contentPadding: androidx.compose.foundation.layout.PaddingValues,
        reverseLayout: Boolean,
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        horizontalAlignment: Any?,
        flingBehavior: Any?,
        userScrollEnabled: Boolean,
        content: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {}
}
