// Stand-ins for the obfuscated bank-account (Financial Connections) theme: d_2 the typography (text
// styles a, b, d, l), b_2 the colors (a the primary text color, packed), and j_2 their composition
// locals d and e, holding default styles unless provided.
package ma

import S0.L_2
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

class d_2(
    @JvmField val a: L_2 = L_2(), @JvmField val b: L_2 = L_2(), @JvmField val d: L_2 = L_2(), @JvmField val l: L_2 = L_2(),
)

class b_2(@JvmField val a: Long = Color.Black.value.toLong())

object j_2 {
    @JvmField val d: ProvidableCompositionLocal<d_2> = staticCompositionLocalOf { d_2() }
    @JvmField val e: ProvidableCompositionLocal<b_2> = staticCompositionLocalOf { b_2() }
}
