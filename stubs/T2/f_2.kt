// Stand-in for the obfuscated Compose painterResource (J): the resource is not loaded; a
// transparent painter stands in for it.
package T2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

object f_2 {
    @JvmStatic fun J(resourceId: Int, composer: Any?, changed: Int): Painter = ColorPainter(Color.Transparent)
}
