// Stand-in for obfuscated Compose color helpers: c = an ARGB int as a packed Color,
// E = a packed Color as an ARGB int, x = the relative luminance of a packed Color.
package r0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb

object K_2 {
    @JvmStatic fun c(argb: Int): Long = Color(argb).value.toLong()

    /** The packed color with these components in the color space. */
    @JvmStatic fun b(first: Float, second: Float, third: Float, alpha: Float, space: androidx.compose.ui.graphics.colorspace.ColorSpace): Long =
        Color(first, second, third, alpha, space).value.toLong()

    /** The packed color as an ARGB int. */
    @JvmStatic fun E(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic fun x(color: Long): Float = Color(color.toULong()).luminance()
}
