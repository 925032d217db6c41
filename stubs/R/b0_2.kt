// Stand-in for the obfuscated Material colors local holder: a = the local of the Material palette
// (Z_2), the served light palette unless a theme provides one.
package R

import androidx.compose.material.lightColors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object b0_2 {
    @JvmField val a: ProvidableCompositionLocal<Z_2> = staticCompositionLocalOf { Z_2.of(lightColors()) }
}
