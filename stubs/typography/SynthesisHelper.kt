/*
 * Hands the typeface, font, weight and style unchanged to Compose's synthesizeTypeface.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Stands in for Compose's renamed typeface synthesis: the served FontSynthesis.synthesizeTypeface.
package typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.synthesizeTypeface

object SynthesisHelper {
    @JvmStatic
    fun applySynthesis(synthesis: FontSynthesis, typeface: Any, font: Font, weight: FontWeight, style: FontStyle): Any =
        synthesis.synthesizeTypeface(typeface, font, weight, style)
}
