/*
 * Supplies content lambdas that draw one line of button text, chosen by mode. Mode 0 draws the
 * edit_profile_selecting_profile_picture string in a color built from two composition locals, with
 * a theme text style. Every other mode draws the open string with no explicit color or style. Both
 * paths first let the composer skip the group when the flags allow it.
 */
package app.badge

import com.kg.torvevik.R
import androidx.compose.runtime.Composer
import app.graphics.AlphaColorFactory
import app.layout.ButtonScope
import R.ColorValue
import R.ContentColorsHolder
import R.DimensionsHolder
import app.material.TextComponents
import app.runtime.*
import app.ui3.TextStyleDefaults
import app.ui3.ThemeCalls as ThemeHelper
import app.utils.ComposeJsonUtils
import kotlin.jvm.internal.Lambda

class ButtonContentLambda(
    arity: Int,
    val mode: Int
) : Lambda<Unit>(arity), Function3<ButtonScope, Composer, Int, Unit> {

    companion object {
        /**
         * The two shared instances differ only in mode; arity 3 matches the scope, composer and
         * flags parameters of invoke.
         */
        val TEXT_BUTTON = ButtonContentLambda(3, 0)
        val BUTTON = ButtonContentLambda(3, 1)
    }

    override fun invoke(scope: ButtonScope, composer: Composer, changedFlags: Int) {
        when (mode) {
            0 -> {
                // The group is skipped only when the masked flags equal 16 and the composer also
                // reports skipping; otherwise the text is emitted again.
                if ((changedFlags and 0x51) == 16 && (composer as RuntimeComposer).isSkipping()) {
                    (composer as RuntimeComposer).skipGroup()
                } else {
                    val text = ComposeJsonUtils.stringResource(R.string.edit_profile_selecting_profile_picture, composer)
                    val colorsLocal = ContentColorsHolder.local
                    val runtimeComposer = composer as RuntimeComposer
                    // AlphaColorFactory.withAlpha below combines this content color with the float
                    // read from DimensionsHolder.local.
                    val color = (runtimeComposer.readLocal(colorsLocal) as ColorValue).contentColor()
                    TextComponents.text(
                        text, null,
                        AlphaColorFactory.withAlpha((runtimeComposer.readLocal(DimensionsHolder.local) as Number).toFloat(), color),
                        0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        ThemeHelper.getTextStyle(TextStyleDefaults.defaultStyle, runtimeComposer),
                        runtimeComposer, 0, 0, 65530
                    )
                }
            }
            else -> {
                if ((changedFlags and 0x51) == 16 && (composer as RuntimeComposer).isSkipping()) {
                    (composer as RuntimeComposer).skipGroup()
                } else {
                    // Unlike mode 0, no composition locals are read here; zero and null are passed
                    // for color and style.
                    TextComponents.text(
                        ComposeJsonUtils.stringResource(R.string.open, composer), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
        }
    }
}
