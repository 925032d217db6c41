// Hands the obfuscated Compose interaction names on to the served interactions: g_2 a hover enter,
// h_2 its exit, k_2 a press cancel, l a press (built from a packed Offset: x bits high, y bits low).
package E

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

typealias g_2 = HoverInteraction.Enter

typealias h_2 = HoverInteraction.Exit

typealias k_2 = PressInteraction.Cancel

typealias l = PressInteraction.Press

fun l(position: Long): PressInteraction.Press =
    PressInteraction.Press(Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt())))
