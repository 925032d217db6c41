// Stands in for renamed Compose text internals: a span is the served TextRange (TextRange(packed)
// makes one from a packed selection), a style the served
// TextStyle; the laid-out paragraphs, a built paragraph, the rect inclusion rule and a platform
// text layout as the text helpers in threeds2.SdkUtils call them; a template filled from values.
package text

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import geometry.Bounds
import intrinsics.TextIntrinsics

typealias TextSpan = androidx.compose.ui.text.TextRange
typealias TextStyleSpec = androidx.compose.ui.text.TextStyle

/** The paragraphs of a laid-out text. */
class ParagraphGroup(val paragraph: MultiParagraph) {
    val width: Float get() = paragraph.width

    fun lineAtY(y: Float): Int = paragraph.getLineForVerticalPosition(y)
    fun lineTop(line: Int): Float = paragraph.getLineTop(line)
    fun lineBottom(line: Int): Float = paragraph.getLineBottom(line)

    /** The text range inside the bounds; granularity 1 selects whole words, else characters. */
    fun rangeInRect(bounds: Bounds, granularity: Int, strategy: TextInclusionStrategy): TextSpan =
        paragraph.getRangeForRect(
            Rect(bounds.left, bounds.top, bounds.right, bounds.bottom),
            if (granularity == 1) TextGranularity.Word else TextGranularity.Character,
            strategy,
        )
}

/** A paragraph built from its intrinsics, limited to maxLines, within the packed constraints. */
class ParagraphImpl(val intrinsics: TextIntrinsics, val maxLines: Int, val ellipsis: Boolean, val constraints: Long)

object RangeInclusion {
    val defaultStrategy: TextInclusionStrategy = TextInclusionStrategy.ContainsCenter
}

/** A platform text layout; directions are Layout.DIR_LEFT_TO_RIGHT (1) or DIR_RIGHT_TO_LEFT (-1). */
class TextLayout(val layout: android.text.Layout) {
    fun lineForOffset(offset: Int): Int = layout.getLineForOffset(offset)
    fun lineStart(line: Int): Int = layout.getLineStart(line)
    fun lineEnd(line: Int, visibleEnd: Boolean): Int =
        if (visibleEnd) layout.getLineVisibleEnd(line) else layout.getLineEnd(line)

    /** The direction of the paragraph holding the offset. */
    fun paragraphDirection(offset: Int): Int = layout.getParagraphDirection(layout.getLineForOffset(offset))

    /** The direction of the character at the offset. */
    fun bidiDirection(offset: Int): Int =
        if (layout.isRtlCharAt(offset)) android.text.Layout.DIR_RIGHT_TO_LEFT else android.text.Layout.DIR_LEFT_TO_RIGHT
}

/** The range of a packed selection: start in the high 32 bits, end in the low 32 bits. */
fun TextRange(packed: Long): androidx.compose.ui.text.TextRange = androidx.compose.ui.text.TextRange((packed shr 32).toInt(), packed.toInt())

object Templates {
    /** The pattern with its positional slots (%s, %1$s, ...) filled from values in order. */
    @JvmStatic
    fun fill(pattern: String, values: List<Any?>): String = String.format(java.util.Locale.ROOT, pattern, *values.toTypedArray())
}
