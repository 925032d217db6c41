// Stand-in for the obfuscated Compose Spacer (b): a renderer stand-in that draws nothing.
package F

import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic fun b(vararg args: Any?) {}

    /** Box: a renderer stand-in that draws nothing. */
    @JvmStatic fun a(vararg args: Any?) {}

    /** A window-insets padding modifier (e): the modifier is returned unchanged. */
    @JvmStatic fun e(modifier: Modifier): Modifier = modifier
}
