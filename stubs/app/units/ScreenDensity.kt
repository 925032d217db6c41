// Stands in for the renamed Compose density as lowered code calls it: dp to pixels.
package app.units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

interface ScreenDensity : Density {
    fun toPixels(dp: Dp): Float = dp.toPx()
}
