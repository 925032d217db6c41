// Stands in for the payment sheet's theme values that app.ui3.ThemeHelper provides through its
// composition locals: colors, border sizes, typography and a button's light/dark color pair.
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One color scheme of a themed element: its fill, the content on it and its text. */
data class ColorScheme(
    val color: Color,
    val onColor: Color,
    val textColor: Color,
)

data class ThemeColors(
    val primary: ColorScheme,
    val border: Color,
    val iconTint: Color,
)

data class ThemeDimensions(
    val borderWidth: Dp,
    val enabledBorderWidth: Dp,
    val cornerRadius: Dp,
)

data class ThemeSpec(
    val fontFamily: Int?,
    val fontSizeMultiplier: Float,
    val smallFontSize: TextUnit,
)

/** Text settings of a themed element; fontRes is a font resource or null for the default family. */
data class TextSpec(
    val fontSize: TextUnit,
    val fontRes: Int?,
)

/** A themed element's color schemes for light and dark mode and its text settings. */
data class ColorValue(
    val light: ColorScheme,
    val dark: ColorScheme,
    val textSpec: TextSpec,
)

object ThemeDefaults {
    val lightColors = ThemeColors(
        primary = ColorScheme(Color(0xFF0074D4), Color.White, Color.Black),
        border = Color(0x33787880),
        iconTint = Color(0x99000000),
    )

    val darkColors = ThemeColors(
        primary = ColorScheme(Color(0xFF0074D4), Color.White, Color.White),
        border = Color(0xFF787880),
        iconTint = Color.White,
    )

    val dimensions = ThemeDimensions(borderWidth = 1.dp, enabledBorderWidth = 2.dp, cornerRadius = 6.dp)

    val spec = ThemeSpec(fontFamily = null, fontSizeMultiplier = 1.0f, smallFontSize = 13.sp)

    val typography: ThemeSpec
        get() = spec
}
