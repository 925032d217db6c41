// Stands in for the renamed theme pieces under the theme package: the composition locals carrying
// the theme's colors and typography, and the readers lowered and source-form code use.
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The theme's colors. */
class AppColorSet(
    val text: Color,
    val textSecondary: Color,
    val background: Color,
    val iconTint: Color,
)

/**
 * The theme's typography as the card-scan row reads it: body is passed in Text's color slot (the
 * call's default mask leaves only text, modifier and color set), so it is a packed color.
 */
class AppTypographySet(@JvmField val body: Long)

/** The typography a themed screen reads its body style from. */
class ThemeTypography(@JvmField val bodyStyle: TextStyle)

/** The colors of a sheet. */
interface SheetColors

@JvmField
val LocalColors: ProvidableCompositionLocal<AppColorSet> = staticCompositionLocalOf { error("No colors provided") }

/** The typography a pane's source-form text reads its body style from. */
class PaneTypographySet(val body: TextStyle)

@JvmField
val LocalTypography: ProvidableCompositionLocal<PaneTypographySet> = staticCompositionLocalOf { error("No typography provided") }

object ThemeLocals {
    @JvmField val localTypography: ProvidableCompositionLocal<ThemeTypography> =
        staticCompositionLocalOf { error("No typography provided") }
}

/** The theme's colors in the current composition. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
@Composable
fun appColors(): AppColorSet = androidx.compose.runtime.currentComposer.consume(LocalColors)

object AppTheme {
    @JvmField val localTypography: ProvidableCompositionLocal<AppTypographySet> =
        staticCompositionLocalOf { error("No typography provided") }

    /** The theme's typography read through the composer (lowered form). */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic
    fun typography(composer: Composer): AppTypographySet = composer.consume(localTypography)
}
