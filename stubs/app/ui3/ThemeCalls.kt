// Stands in for the lowered call form of app.ui3's theme (xAppTheme(colors, sizes, shapes, content)
// with its composer, $changed and defaults mask), which Kotlin code outside composables cannot call:
// the content is composed under the theme locals' defaults (the light theme).
package app.ui3

import androidx.compose.runtime.Composer

object ThemeCalls {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun Theme(colors: Any?, sizes: Any?, shapes: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) {
        (content as (Composer, Int) -> Any?).invoke(composer, changed shr 9 and 14)
    }
}
