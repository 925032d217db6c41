// Stand-in for the obfuscated Compose text FontWeight constants: q = Normal, r = Medium.
package X0

import androidx.compose.ui.text.font.FontWeight

object y_2 {
    @JvmField val q: FontWeight = FontWeight.Normal
    @JvmField val r: FontWeight = FontWeight.Medium
}
