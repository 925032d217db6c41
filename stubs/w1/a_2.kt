// Stand-in for an obfuscated colour helper: f sets the alpha of a colour, handed on to
// ColorUtils.setAlphaComponent.
package w1

import androidx.core.graphics.ColorUtils

object a_2 {
    @JvmStatic
    fun f(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
