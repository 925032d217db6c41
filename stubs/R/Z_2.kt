// Stand-in for the obfuscated Material Colors: one state per palette entry in the served order
// (a primary, b primaryVariant, c secondary, d secondaryVariant, e background, f surface, g error,
// h onPrimary, i onSecondary, j onBackground, k onSurface, l onError; boxed r0.u_2 colors) and
// m isLight. f/b/g/c/d/e/h read primary, background, surface, error, onPrimary, onSurface, isLight.
package R

import androidx.compose.material.Colors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import r0.u_2

class Z_2(
    primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long,
    surface: Long, error: Long, onPrimary: Long, onSecondary: Long, onBackground: Long,
    onSurface: Long, onError: Long, isLight: Boolean,
) {
    @JvmField val a: MutableState<Any?> = mutableStateOf(u_2(primary))
    @JvmField val b: MutableState<Any?> = mutableStateOf(u_2(primaryVariant))
    @JvmField val c: MutableState<Any?> = mutableStateOf(u_2(secondary))
    @JvmField val d: MutableState<Any?> = mutableStateOf(u_2(secondaryVariant))
    @JvmField val e: MutableState<Any?> = mutableStateOf(u_2(background))
    @JvmField val f: MutableState<Any?> = mutableStateOf(u_2(surface))
    @JvmField val g: MutableState<Any?> = mutableStateOf(u_2(error))
    @JvmField val h: MutableState<Any?> = mutableStateOf(u_2(onPrimary))
    @JvmField val i: MutableState<Any?> = mutableStateOf(u_2(onSecondary))
    @JvmField val j: MutableState<Any?> = mutableStateOf(u_2(onBackground))
    @JvmField val k: MutableState<Any?> = mutableStateOf(u_2(onSurface))
    @JvmField val l: MutableState<Any?> = mutableStateOf(u_2(onError))
    @JvmField val m: MutableState<Any?> = mutableStateOf(isLight)

    private fun color(state: MutableState<Any?>): Long = (state.value as u_2).a

    fun f(): Long = color(a)
    fun b(): Long = color(e)
    fun g(): Long = color(f)
    fun c(): Long = color(g)
    fun d(): Long = color(h)
    fun e(): Long = color(k)
    fun h(): Boolean = m.value as Boolean

    companion object {
        /** copy with defaults: bit 0 of mask keeps colors' primary, bit 1 its primaryVariant; the rest is copied. */
        @JvmStatic
        fun a(colors: Z_2, primary: Long, primaryVariant: Long, mask: Int): Z_2 = Z_2(
            if (mask and 1 != 0) colors.f() else primary,
            if (mask and 2 != 0) colors.color(colors.b) else primaryVariant,
            colors.color(colors.c), colors.color(colors.d), colors.b(), colors.g(), colors.c(), colors.d(),
            colors.color(colors.i), colors.color(colors.j), colors.e(), colors.color(colors.l), colors.h(),
        )

        /** The served palette as this holder. */
        @JvmStatic
        fun of(colors: Colors): Z_2 = Z_2(
            colors.primary.value.toLong(), colors.primaryVariant.value.toLong(), colors.secondary.value.toLong(),
            colors.secondaryVariant.value.toLong(), colors.background.value.toLong(), colors.surface.value.toLong(),
            colors.error.value.toLong(), colors.onPrimary.value.toLong(), colors.onSecondary.value.toLong(),
            colors.onBackground.value.toLong(), colors.onSurface.value.toLong(), colors.onError.value.toLong(), colors.isLight,
        )
    }
}
