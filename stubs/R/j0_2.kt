// Stand-in for the obfuscated Material content-color local holder: a = LocalContentColor.
package R

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object j0_2 {
    @JvmField val a: ProvidableCompositionLocal<Color> = LocalContentColor
}
