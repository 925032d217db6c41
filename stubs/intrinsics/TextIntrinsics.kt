// Stands in for the renamed Compose paragraph intrinsics: the text and what it is measured with.
package intrinsics

import fontresolve.FontResolver
import text.TextStyleSpec
import unit.ScreenDensity

class TextIntrinsics(
    val text: String,
    val style: TextStyleSpec,
    val spanStyles: List<Any>,
    val placeholders: List<Any>,
    val fontResolver: FontResolver,
    val density: ScreenDensity,
)
