// Stand-in for the obfuscated Material ripple-theme local holder: a = LocalRippleTheme.
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package U

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.ProvidableCompositionLocal

object z_2 {
    @JvmField val a: ProvidableCompositionLocal<RippleTheme> = LocalRippleTheme
}
