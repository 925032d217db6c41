// Stands in for the theme's default text element: the primary color schemes of the light and dark
// themes with the body text size and the default font family.
package app.ui3

import androidx.compose.ui.unit.sp

object TextStyleDefaults {
    @JvmField
    val defaultStyle = ColorValue(
        light = ThemeDefaults.lightColors.primary,
        dark = ThemeDefaults.darkColors.primary,
        textSpec = TextSpec(fontSize = 16.sp, fontRes = null),
    )
}
