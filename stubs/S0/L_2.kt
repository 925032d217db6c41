// Stand-in for the obfuscated Compose TextStyle: style is the served style; a gives its span
// parts (c weight, d style, e synthesis as boxed ints, f family); b is copy with defaults.
package S0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class L_2(@JvmField val style: TextStyle = TextStyle.Default) {
    @JvmField val a = Span(
        style.fontWeight,
        style.fontStyle?.let { IntBox(it.value) },
        style.fontSynthesis?.let { IntBox(listOf(FontSynthesis.None, FontSynthesis.Weight, FontSynthesis.Style, FontSynthesis.All).indexOf(it)) },
        style.fontFamily,
    )

    override fun equals(other: Any?): Boolean = other is L_2 && other.style == style

    override fun hashCode(): Int = style.hashCode()

    class Span(@JvmField val c: FontWeight?, @JvmField val d: IntBox?, @JvmField val e: IntBox?, @JvmField val f: FontFamily?)

    class IntBox(@JvmField val a: Int)

    companion object {
        /**
         * copy of style; a clear mask bit takes the given value: bit 0 color, bit 2 font weight
         * (the other slots keep the style's own values).
         */
        @JvmStatic
        fun b(
            style: L_2?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
            fontFamily: Any?, textAlign: Any?, lineHeight: Long, textIndent: Any?, platformStyle: Any?, mask: Int,
        ): L_2 {
            val base = style?.style ?: TextStyle.Default
            return L_2(
                base.copy(
                    color = if (mask and 1 == 0) Color(color.toULong()) else base.color,
                    fontWeight = if (mask and 4 == 0) fontWeight else base.fontWeight,
                ),
            )
        }
    }
}
