// Stand-in for the obfuscated reference to the Compose IntOffset companion (its constants).
package z

import androidx.compose.ui.unit.IntOffset

object N0_2 {
    @JvmField val a: IntOffset.Companion = IntOffset
}
