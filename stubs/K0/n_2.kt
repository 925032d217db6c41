// Stand-in for obfuscated Compose inspector helpers: q = NoInspectorInfo.
package K0

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

object n_2 {
    @JvmField val q: (InspectorInfo) -> Unit = NoInspectorInfo
}
