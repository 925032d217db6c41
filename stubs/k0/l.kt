// Stand-in for the obfuscated Compose Modifier companion holder: a = Modifier.
package k0

import androidx.compose.ui.Modifier

object l {
    @JvmField val a: Modifier = Modifier
}
