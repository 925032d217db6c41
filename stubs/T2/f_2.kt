// Stand-in for the obfuscated Compose painterResource (J): the resource is not loaded; a
// transparent painter stands in for it; f is a renderer stand-in that draws nothing.
package T2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

object f_2 {
    @JvmStatic fun f(vararg args: Any?) {}

    @JvmStatic fun J(resourceId: Int, composer: Any?, changed: Int): Painter = ColorPainter(Color.Transparent)

    /** Switch colors (p): not resolved here; the switch renderer draws nothing. */
    @JvmStatic fun p(vararg args: Any?): Any? = null
}
