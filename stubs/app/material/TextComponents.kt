// Stands in for the renamed Material Text reached in its lowered form (text, 16 styling arguments
// that may be null or 0 when the defaults mask says so, composer, flags, defaults mask): handed on
// to Compose material's Text.
package app.material

import androidx.compose.runtime.Composer
import app.runtime.LoweredCalls

object TextComponents {
    @JvmStatic
    fun text(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        LoweredCalls.call(
            "androidx.compose.material.TextKt", "Text--4IGK_g", text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
            letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
            composer, changed, changed1, mask,
        )
    }
}
