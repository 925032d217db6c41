// Stand-in for the obfuscated Compose lazy layout measure scope as the pager's page lambda reads
// it: b is the served subcompose measure scope (its layout direction).
package H

import androidx.compose.ui.layout.SubcomposeMeasureScope

class T(@JvmField val b: SubcomposeMeasureScope)
