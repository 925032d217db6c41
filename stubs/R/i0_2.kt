// Stand-in for the obfuscated Material content-alpha local holder: a = LocalContentAlpha.
package R

import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.ProvidableCompositionLocal

object i0_2 {
    @JvmField val a: ProvidableCompositionLocal<Float> = LocalContentAlpha
}
