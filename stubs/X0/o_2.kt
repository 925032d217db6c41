// Stand-in for the obfuscated Compose font resolver's resolve (b): the typeface of a family,
// weight, style (0 normal, 1 italic) and synthesis (0 none, 1 all, 2 weight, 3 style) as a state,
// handed on to the served resolver.
package X0

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class o_2(private val resolver: FontFamily.Resolver) {
    fun b(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): State<Any> =
        resolver.resolve(
            family,
            weight,
            if (style == 1) FontStyle.Italic else FontStyle.Normal,
            when (synthesis) {
                1 -> FontSynthesis.All
                2 -> FontSynthesis.Weight
                3 -> FontSynthesis.Style
                else -> FontSynthesis.None
            },
        )
}
