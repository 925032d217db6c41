@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.support2

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/** The app theme's colors as its hosts read them (the status bar takes [primaryColor]). */
class ColorTheme(val primaryColor: Color)

val LocalColorTheme = staticCompositionLocalOf { ColorTheme(app.ui3.primaryColor) }

/** Text selection handles and highlight in the theme's primary color. */
val ThemeSelectionColors = TextSelectionColors(
    handleColor = app.ui3.primaryColor,
    backgroundColor = app.ui3.primaryColor.copy(alpha = 0.4f),
)

/** Ripples follow the content color, with the light-theme alphas. */
object ThemeRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(LocalContentColor.current, lightTheme = true)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(LocalContentColor.current, lightTheme = true)
}

/** [style] with its font padding kept or dropped as [includeFontPadding] says. */
fun themedTextStyle(style: TextStyle, includeFontPadding: Boolean): TextStyle =
    style.merge(TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = includeFontPadding)))
