// Stand-ins for renamed Compose text pieces that the link and selection lambdas read: a clicked
// text's layout result (SearchResult: the served layout result, whose paragraphs give the character
// offset at a packed pointer position), its annotated text (TextStyleFinder: the string annotations
// over start..end), an annotation range (the served AnnotatedString.Range), a link annotation with
// its styles, the span style (served), a packed selection (start in the high 32 bits, end in the
// low 32, as the served TextRange packs it), and the shape of a laid-out text field's layout as the
// highlight painter reads it; the paragraph painters are renderer stand-ins that draw nothing.
package text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration

typealias AnnotatedRange = AnnotatedString.Range<*>
typealias SpanStyle = androidx.compose.ui.text.SpanStyle

class SearchResult(@JvmField val result: TextLayoutResult) {
    @JvmField val layout = LayoutResult.Paragraphs(result.multiParagraph)
}

class TextStyleFinder(@JvmField val text: AnnotatedString) {
    fun annotationsAt(start: Int, end: Int): List<AnnotatedString.Range<String>> = text.getStringAnnotations(start, end)
}

interface LinkAnnotation {
    fun styles(): TextLinkStyles?
}

class Selection(@JvmField val packed: Long) {
    companion object {
        @JvmStatic fun start(packed: Long): Int = (packed shr 32).toInt()
        @JvmStatic fun end(packed: Long): Int = (packed and 0xffffffffL).toInt()
        @JvmStatic fun isCollapsed(packed: Long): Boolean = start(packed) == end(packed)
        @JvmStatic fun min(packed: Long): Int = minOf(start(packed), end(packed))
        @JvmStatic fun max(packed: Long): Int = maxOf(start(packed), end(packed))
    }
}

/** A text's foreground: a brush or a packed color, with its alpha. */
interface ForegroundStyle {
    fun brush(): Brush?
    fun alpha(): Float
    fun color(): Long
}

interface SpanStyleView {
    val decoration: TextDecoration?
    val foreground: ForegroundStyle
    val shadow: androidx.compose.ui.graphics.Shadow?
    val drawStyle: DrawStyle?
}

/** A text style: its packed color and its span style. */
interface TextStyleView {
    fun color(): Long
    val spanStyle: SpanStyleView
}

/** The input a text was laid out from: its style and overflow mode. */
interface TextLayoutInput {
    val style: TextStyleView
    val overflow: Int
}

/** The laid-out paragraphs: their size and whether they overflowed. */
interface ParagraphView {
    val width: Float
    val height: Float
    val didOverflow: Boolean
}

/** A text layout: its input, packed size (width high 32 bits, height low), paragraphs and range paths. */
interface TextLayoutView {
    val input: TextLayoutInput
    val size: Long
    val layout: ParagraphView
    fun pathForRange(start: Int, end: Int): Path
}

/** A laid-out text field: its layout result. */
interface TextLayoutHolder {
    val layoutResult: TextLayoutView
}

object ParagraphLayout {
    @JvmStatic
    fun paintWithBrush(paragraph: ParagraphView, canvas: Canvas, brush: Brush, alpha: Float, shadow: Any?, decoration: Any?, drawStyle: Any?) {}

    @JvmStatic
    fun paintWithColor(paragraph: ParagraphView, canvas: Canvas, color: Long, shadow: Any?, decoration: Any?, drawStyle: Any?) {}
}
