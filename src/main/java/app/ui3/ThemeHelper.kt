/*
 * Defines static composition locals for the app theme objects, with ThemeDefaults as fallbacks.
 * xAppTheme provides these locals, and getSizes, getShapes and getElevations read them back.
 * Border helpers derive width and color from them. The ColorValue extensions pick a dark or light
 * variant, using the Context configuration for ARGB values and the system dark setting for text
 * styles. isLightColor decides status bar icon appearance in ContentLambda.
 */
@file:JvmName("ThemeHelper")

package app.ui3

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.ColorUtils

/**
 * Going by type, LocalSizes carries ThemeColors, LocalShapes carries ThemeDimensions and
 * LocalElevations carries ThemeSpec. Because they are static, changing a provided value recomposes
 * the whole subtree below the provider.
 */
val LocalSizes = staticCompositionLocalOf { ThemeDefaults.lightColors }
val LocalShapes = staticCompositionLocalOf { ThemeDefaults.dimensions }
val LocalElevations = staticCompositionLocalOf { ThemeDefaults.spec }
val LocalIsDark = staticCompositionLocalOf { false }
val primaryColor = Color(4280595582)

/**
 * Theme provider that includes theme helpers
 */
@Composable
fun xAppTheme(
    colorScheme: ThemeColors = if (isSystemInDarkTheme()) ThemeDefaults.darkColors else ThemeDefaults.lightColors,
    sizes: ThemeDimensions = ThemeDefaults.dimensions,
    shapes: ThemeSpec = ThemeDefaults.spec,
    content: @Composable () -> Unit,
) {
    val isPreview = runCatching { false }.getOrDefault(false)

    // LocalIsDark is provided as false on every call, whichever colorScheme is passed. Inspection
    // mode stays on if an outer provider already set it.
    CompositionLocalProvider(
        LocalSizes provides colorScheme,
        LocalShapes provides sizes,
        LocalElevations provides shapes,
        LocalInspectionMode provides (LocalInspectionMode.current || isPreview),
        LocalIsDark provides false,
    ) {
        content()
    }
}

/**
 * Resolves the dark or light variant from the Context's UI mode, not from LocalIsDark, so it also
 * works outside composition. getOnColorArgb and getHeightArgb follow the same pattern for onColor
 * and textColor.
 */
fun ColorValue.getColorArgb(context: Context): Int =
    (
        if (context.isDarkMode()) {
            dark
        } else {
            light
        }
    ).color.toArgb()

/** Convert dp to pixels */
fun Context.convertDpToPx(dp: Float): Float = dp * resources.displayMetrics.density

/** Border using the theme's width and color for the given state */
@Composable
fun getBorder(enabled: Boolean): BorderStroke {
    // getElevation actually returns a border width from ThemeDimensions. When enabled, the border
    // uses enabledBorderWidth with the primary color; otherwise it uses borderWidth with the
    // border color.
    val width = getElevation(enabled)
    val color = if (enabled) getSizes().primary.color else getSizes().border
    return BorderStroke(width, color)
}

fun ColorValue.getOnColorArgb(context: Context): Int =
    (
        if (context.isDarkMode()) {
            dark
        } else {
            light
        }
    ).onColor.toArgb()

@Composable
fun getElevation(enabled: Boolean): Dp =
    if (enabled) {
        getShapes().enabledBorderWidth
    } else {
        getShapes().borderWidth
    }

/** Get appropriate text style based on theme */
@Composable
fun ColorValue.getTextStyle(): TextStyle {
    // Starts from the current body1 style and replaces its color and size. If textSpec has no
    // fontRes, the font family stays the one from body1.
    val currentStyle = MaterialTheme.typography.body1
    val themeScheme = if (isSystemInDarkTheme()) dark else light
    val spec = textSpec

    return currentStyle.copy(color = themeScheme.textColor, fontSize = spec.fontSize).let { style ->
        spec.fontRes?.let { fontRes -> style.copy(fontFamily = FontFamily(Font(fontRes))) }
            ?: style
    }
}

fun ColorValue.getHeightArgb(context: Context): Int =
    (
        if (context.isDarkMode()) {
            dark
        } else {
            light
        }
    ).textColor.toArgb()

/** Check if device is in dark mode */
fun Context.isDarkMode(): Boolean = (resources.configuration.uiMode and 0x30) == 32

/**
 * Outside any xAppTheme these getters return the ThemeDefaults values given to
 * staticCompositionLocalOf.
 */
@Composable
fun getSizes(): ThemeColors = LocalSizes.current

@Composable
fun getShapes(): ThemeDimensions = LocalShapes.current

@Composable
fun getElevations(): ThemeSpec = LocalElevations.current

/** Check if color is light */
fun Color.isLightColor(): Boolean {
    // White has contrast 1 with white and 21 with black, so it counts as light. Black has contrast
    // 21 with white, above 2.2, so it counts as dark. Whenever white contrast is at most 2.2,
    // black contrast is far higher, so the result reduces to whiteContrast ≤ 2.2.
    val blackContrast = ColorUtils.calculateContrast(toArgb(), Color.Black.toArgb())
    val whiteContrast = ColorUtils.calculateContrast(toArgb(), Color.White.toArgb())
    return if (whiteContrast > 2.2) false else blackContrast > whiteContrast
}

/** Applies the default line height settings with font padding included */
fun TextStyle.withDefaultTextStyle(): TextStyle =
    copy(
        lineHeight = TextStyle.Default.lineHeight,
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        lineHeightStyle = TextStyle.Default.lineHeightStyle,
    )
