// Stands in for the renamed Compose color blending: a color drawn over another.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object ColorFilterUtils {
    /** The packed value of top drawn over the packed color bottom. */
    @JvmStatic
    fun blend(top: Color, bottom: ULong): ULong = top.compositeOver(Color(bottom)).value
}
