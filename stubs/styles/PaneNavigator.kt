// Stand-in for a renamed Compose typeface helper: typefaceStyle maps a font weight and a packed
// font style to the android.graphics.Typeface style (bold from weight 600, italic for style 1).
package styles

import android.graphics.Typeface
import typography.ContactCallback

object PaneNavigator {
    @JvmStatic
    fun typefaceStyle(weight: ContactCallback, style: Int): Int {
        val bold = weight.weight >= 600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}
