// Stand-in for an obfuscated Compose modifier element that attaches a focus requester (a).
package F

import androidx.compose.ui.Modifier

class L_2(@JvmField val a: H_2) : Modifier.Element
