// Stand-in for the obfuscated Material Typography: its thirteen styles in the served order
// (a h1 .. f h6, g subtitle1, h subtitle2, i body1, j body2, k button, l caption, m overline);
// K2_2.b is its composition local.
package R

import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import S0.L_2

class J2_2(served: Typography = Typography()) {
    @JvmField val a = L_2(served.h1)
    @JvmField val b = L_2(served.h2)
    @JvmField val c = L_2(served.h3)
    @JvmField val d = L_2(served.h4)
    @JvmField val e = L_2(served.h5)
    @JvmField val f = L_2(served.h6)
    @JvmField val g = L_2(served.subtitle1)
    @JvmField val h = L_2(served.subtitle2)
    @JvmField val i = L_2(served.body1)
    @JvmField val j = L_2(served.body2)
    @JvmField val k = L_2(served.button)
    @JvmField val l = L_2(served.caption)
    @JvmField val m = L_2(served.overline)
}

object K2_2 {
    @JvmField val b: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { J2_2() }
}
