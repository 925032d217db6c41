// Stand-in for the obfuscated Compose LocalInspectionMode holder: the served local.
package K0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode

object D0_2 {
    @JvmField val a: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}
