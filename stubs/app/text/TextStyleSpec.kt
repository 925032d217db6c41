// Stands in for the renamed Compose text style pieces a lowered theme uses: the default style and
// the style's copy in its default-argument form (color, size, weight, family and letter spacing as
// packed values; a set bit of the mask - 1 color, 2 size, 4 weight, 32 family, 128 letter spacing -
// keeps the style's own value).
package app.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TextStyleSpec {
    @JvmField val DEFAULT: TextStyle = TextStyle.Default

    /** A packed text unit: the type in bits 32-39 (1 sp, 2 em), the float value in the low bits. */
    private fun unit(packed: Long): TextUnit {
        val value = java.lang.Float.intBitsToFloat(packed.toInt())
        return when (packed and 0xff00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    @JvmStatic
    fun copyWith(
        style: TextStyle,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        unused1: Any?,
        unused2: Any?,
        unused3: Long,
        unused4: Any?,
        unused5: Any?,
        mask: Int,
    ): TextStyle = style.copy(
        color = if (mask and 1 == 0) Color(color.toULong()) else style.color,
        fontSize = if (mask and 2 == 0) unit(fontSize) else style.fontSize,
        fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
        fontFamily = if (mask and 32 == 0) fontFamily else style.fontFamily,
        letterSpacing = if (mask and 128 == 0) unit(letterSpacing) else style.letterSpacing,
    )
}
