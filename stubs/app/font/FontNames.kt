// Stands in for renamed Compose font pieces (handed on to the served classes): a font family, a
// family made of a list of fonts, and a font weight.
package app.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

typealias FontFamilySpec = FontFamily

typealias FontWeightSpec = androidx.compose.ui.text.font.FontWeight

fun FontListFamily(fonts: List<Font>): FontFamily = FontFamily(fonts)
