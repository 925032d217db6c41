// Stand-in for the renamed Material content locals: ContentColorsHolder.local gives a ColorValue
// whose contentColor() is the packed content color; DimensionsHolder.local is the content alpha.
package R

import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

fun interface ColorValue {
    fun contentColor(): Long
}

object ContentColorsHolder {
    @JvmField val local: ProvidableCompositionLocal<ColorValue> =
        staticCompositionLocalOf { ColorValue { Color.Black.value.toLong() } }
}

object DimensionsHolder {
    @JvmField val local: ProvidableCompositionLocal<Float> = LocalContentAlpha
}
