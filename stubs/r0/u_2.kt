// Stand-in for the obfuscated boxed Compose Color: a is its packed value; b gives a color with
// another alpha, k is Color.Unspecified.
package r0

import androidx.compose.ui.graphics.Color

class u_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is u_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    companion object {
        @JvmField val k: Long = Color.Unspecified.value.toLong()

        /** The packed color converted into the color space. */
        @JvmStatic fun a(color: Long, space: androidx.compose.ui.graphics.colorspace.ColorSpace): Long =
            Color(color.toULong()).convert(space).value.toLong()

        @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
