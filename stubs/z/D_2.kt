// Stand-in for an obfuscated Compose modifier that a factory hands back unchanged.
package z

import androidx.compose.ui.Modifier

interface D_2 : Modifier.Element
