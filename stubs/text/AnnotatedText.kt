// Stand-ins for renamed Compose text pieces a clickable text reads: AnnotatedText is the served
// AnnotatedString (annotations gives its string annotations of a tag over start..end, each an
// AnnotationRange with its item); LayoutResult the served text layout result, whose paragraphs
// give the character offset at a packed pointer position.
package text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult

typealias AnnotationRange = AnnotatedString.Range<String>

class AnnotatedText(@JvmField val text: AnnotatedString) {
    fun annotations(start: Int, end: Int, tag: String): List<AnnotationRange> = text.getStringAnnotations(tag, start, end)
}

class LayoutResult(@JvmField val result: TextLayoutResult) {
    @JvmField val paragraphs = Paragraphs(result.multiParagraph)

    class Paragraphs(private val paragraphs: MultiParagraph) {
        fun offsetForPosition(position: Long): Int =
            paragraphs.getOffsetForPosition(Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt())))
    }
}
