// Stands in for renamed Compose text style constants: no decoration (the served None), and the
// foreground of a style that sets none.
package styles

import androidx.compose.ui.graphics.Brush
import text.ForegroundStyle

object TextDecoration {
    @JvmField val NONE = androidx.compose.ui.text.style.TextDecoration.None
}

object UnspecifiedStyle {
    @JvmField val VALUE: ForegroundStyle = object : ForegroundStyle {
        override fun brush(): Brush? = null
        override fun alpha(): Float = Float.NaN
        override fun color(): Long = 16L
    }
}
