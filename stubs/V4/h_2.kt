// Stand-in for an obfuscated merged class of bottom-sheet screen composables (m, t) and a
// bank-account (Financial Connections) composable (z): renderer stand-ins that draw nothing; y a
// back handler (renderer stand-in); e0 = rememberSaveable (kept in the slot table, not saved),
// g0 = the composition's resources, I = the contrast ratio of a text color on a color with the
// given alpha over a background.
package V4

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import android.content.res.Resources

object h_2 {
    @JvmStatic fun m(vararg args: Any?) {}
    @JvmStatic fun t(vararg args: Any?) {}
    @JvmStatic fun z(vararg args: Any?) {}

    /** An error screen: a renderer stand-in that draws nothing. */
    @JvmStatic fun y(vararg args: Any?) {}

    @JvmStatic
    fun e0(inputs: Array<Any>, saver: Any?, init: Function0<*>, composer: Any?, changed: Int, defaults: Int): Any? {
        val c = composer as Composer
        var value = c.rememberedValue()
        if (value === Composer.Empty) {
            value = init()
            c.updateRememberedValue(value)
        }
        return value
    }

    @JvmStatic fun g0(composer: Any?): Resources = (composer as Composer).consume(LocalContext).resources

    @JvmStatic
    fun I(color: Long, alpha: Float, textColor: Long, background: Long): Float {
        val surface = Color(color.toULong()).copy(alpha = alpha).compositeOver(Color(background.toULong()))
        val text = Color(textColor.toULong()).compositeOver(surface).luminance() + 0.05f
        val back = surface.luminance() + 0.05f
        return maxOf(text, back) / minOf(text, back)
    }
}
