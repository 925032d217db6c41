// Stand-in for the obfuscated Material ModalBottomSheet file: a and b are the positional (56dp) and
// velocity (125dp) thresholds of its swipe; a(...) is the sheet layout, a renderer stand-in that
// draws nothing.
package androidx.compose.material

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object a_2 {
    val a: Dp = 56.dp
    val b: Dp = 125.dp

    @JvmStatic fun a(vararg args: Any?) {}
}
