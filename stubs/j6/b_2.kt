// Stand-in for the obfuscated Financial Connections clickable annotated text (b, a renderer
// stand-in that draws nothing) and the shadow modifier (v: elevation in dp, shape, clip; the
// served Modifier.shadow).
package j6

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic fun b(vararg args: Any?) {}

    @JvmStatic
    fun v(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, mask: Int): Modifier =
        modifier.shadow(elevation.dp, shape, clip)
}
