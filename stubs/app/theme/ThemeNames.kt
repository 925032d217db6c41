// Stands in for the renamed payment-form theme pieces under app.theme, as the lowered tree reads
// them: the theme's colors, typography and shapes, the composition locals that carry them, the
// resolution of a text style and the content lambda the material theme wraps.
package app.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** The text colors of the theme (packed colors). */
class AppColors(@JvmField val textPrimary: Long, @JvmField val textSecondary: Long)

class AppTypography(@JvmField val body: TextStyle)

/** The theme's colors as the payment composables read them. */
class ColorTheme(@JvmField val colors: Colors) {
    /** The screen background and the content color on it. */
    val background: Color get() = colors.background
    val contentColor: Color get() = colors.onBackground
}

class ThemeState(@JvmField val typography: AppTypography)

/** The material colors a themed surface uses. */
class ThemeColors(@JvmField val materialColors: Colors)

/** The corner radius (dp) of the theme's small and medium shapes. */
class ThemeShapes(@JvmField val cornerRadius: Float)

/**
 * The theme's typography: weights, sizes (packed text units) and multiplier, the per-style
 * families, and an optional font resource that overrides them all.
 */
class ThemeTypography(
    @JvmField val fontFamilyRes: Int?,
    @JvmField val fontSizeMultiplier: Float,
    @JvmField val normalWeight: Int,
    @JvmField val mediumWeight: Int,
    @JvmField val headingWeight: Int,
    @JvmField val h4Size: Long,
    @JvmField val h5Size: Long,
    @JvmField val h6Size: Long,
    @JvmField val bodySize: Long,
    @JvmField val captionSize: Long,
    @JvmField val smallSize: Long,
    @JvmField val h4FontFamily: FontFamily? = null,
    @JvmField val h5FontFamily: FontFamily? = null,
    @JvmField val h6FontFamily: FontFamily? = null,
    @JvmField val body1FontFamily: FontFamily? = null,
    @JvmField val body2FontFamily: FontFamily? = null,
    @JvmField val subtitleFontFamily: FontFamily? = null,
    @JvmField val captionFontFamily: FontFamily? = null,
)

object ThemeLocals {
    @JvmField val LocalTypography: ProvidableCompositionLocal<AppTypography> =
        staticCompositionLocalOf { error("No typography provided") }
    @JvmField val LocalColors: ProvidableCompositionLocal<AppColors> =
        staticCompositionLocalOf { error("No colors provided") }
}

@JvmField
val LocalColorTheme: ProvidableCompositionLocal<ColorTheme> = staticCompositionLocalOf { error("No color theme provided") }

@JvmField
val LocalThemeState: ProvidableCompositionLocal<ThemeState> = staticCompositionLocalOf { error("No theme state provided") }

object TextStyles {
    /** A style as the theme uses it (a style without its own font family keeps the default). */
    @JvmStatic
    fun <T> resolve(style: T): T = style
}

/** The content a material theme wraps (kind tells the call site). */
class ThemeContentLambda(@JvmField val content: Any?, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (content as? (Composer, Int) -> Any?)?.invoke(composer, 0)
        }
    }
}
