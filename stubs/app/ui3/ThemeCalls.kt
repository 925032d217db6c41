// Stands in for the lowered call form of app.ui3's theme (xAppTheme(colors, sizes, shapes, content)
// with its composer, $changed and defaults mask), which Kotlin code outside composables cannot call:
// the content is composed under the theme locals' defaults (the light theme); and the theme's text
// style of an element, reached in its lowered form.
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.runtime.LoweredCalls

object ThemeCalls {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun Theme(colors: Any?, sizes: Any?, shapes: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) {
        (content as (Composer, Int) -> Any?).invoke(composer, changed shr 9 and 14)
    }

    /** The theme's text style for [element] (ThemeHelper's getTextStyle in its lowered form). */
    @JvmStatic
    fun getTextStyle(element: ColorValue, composer: Composer): TextStyle =
        LoweredCalls.call("app.ui3.ThemeHelper", "getTextStyle", element, composer, 0) as TextStyle
}
