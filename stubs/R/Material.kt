// Stand-ins for obfuscated Material pieces: I1_2 the circular progress indicators (a, b) and Y_2
// the switch (a), renderers that draw nothing; K1_2.a the ripple indication (served ripple()),
// c0_2.a the ripple theme (served), e1_2.a the modal sheet's default elevation in dp.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR")

package R

import androidx.compose.foundation.Indication
import androidx.compose.material.CompatRippleTheme
import androidx.compose.material.ripple
import androidx.compose.material.ripple.RippleTheme

object I1_2 {
    @JvmStatic fun a(vararg args: Any?) {}

    @JvmStatic fun b(vararg args: Any?) {}
}

object Y_2 {
    @JvmStatic fun a(vararg args: Any?) {}
}

object K1_2 {
    @JvmStatic fun a(radius: Float, composer: Any?, changed: Int, defaults: Int): Indication = ripple()
}

object c0_2 {
    @JvmField val a: RippleTheme = CompatRippleTheme
}

object e1_2 {
    @JvmField val a: Float = 16f
}
