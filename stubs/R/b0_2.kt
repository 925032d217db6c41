// Stand-in for the obfuscated Material colors local holder: a = the local of the Material palette
// (Z_2), the served light palette unless a theme provides one; a(colors, background) the content
// color the palette pairs with a background (Color.Unspecified, 16, for a color not in it), b the
// same for the current palette that falls back to the current content color.
package R

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import r0.u_2

import androidx.compose.material.lightColors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object b0_2 {
    @JvmField val a: ProvidableCompositionLocal<Z_2> = staticCompositionLocalOf { Z_2.of(lightColors()) }

    @JvmStatic
    fun a(colors: Z_2, background: Long): Long {
        fun color(state: androidx.compose.runtime.MutableState<Any?>): Long = (state.value as u_2).a
        return when (background) {
            color(colors.a), color(colors.b) -> color(colors.h)
            color(colors.c), color(colors.d) -> color(colors.i)
            color(colors.e) -> color(colors.j)
            color(colors.f) -> color(colors.k)
            color(colors.g) -> color(colors.l)
            else -> Color.Unspecified.value.toLong()
        }
    }

    @JvmStatic
    fun b(background: Long, composer: Any?): Long {
        val c = composer as Composer
        val color = a(c.consume(a), background)
        return if (color != Color.Unspecified.value.toLong()) color else c.consume(j0_2.a).value.toLong()
    }
}
