// Stand-ins for obfuscated Stripe clickable-text pieces: m_2 the annotation kinds (value the
// annotation key), q_2 the style of an annotation (its kind's style from the map, with the
// highlight colour as background while pressed), p_2 the tap handling (marks the annotation
// under a press as pressed and hands a tapped "clickable" annotation's value to the callback).
package ka

import android.text.Annotation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult

enum class m_2(val value: String) { CLICKABLE("clickable"), BOLD("bold") }

class q_2(
    private val spanStyles: Map<m_2, SpanStyle>,
    private val highlightColor: Long,
    private val pressed: MutableState<Any?>,
) : (Annotation) -> SpanStyle? {
    override fun invoke(annotation: Annotation): SpanStyle? {
        val style = spanStyles.entries.firstOrNull { it.key.value == annotation.key }?.value ?: return null
        val range = pressed.value as? AnnotatedString.Range<*>
        return if (range != null && range.tag == annotation.key && range.item == annotation.value) {
            style.copy(background = Color(highlightColor.toULong()))
        } else {
            style
        }
    }
}

class p_2(
    private val text: AnnotatedString,
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val pressed: MutableState<Any?>,
    private val onClick: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onPress = { offset ->
                pressed.value = annotationAt(offset)
                tryAwaitRelease()
                pressed.value = null
            },
            onTap = { offset ->
                val range = annotationAt(offset)
                if (range != null && range.tag == m_2.CLICKABLE.value) onClick(range.item)
            },
        )
    }

    private fun annotationAt(offset: androidx.compose.ui.geometry.Offset): AnnotatedString.Range<String>? {
        val layout = layoutResult.value ?: return null
        val position = layout.getOffsetForPosition(offset)
        return text.getStringAnnotations(position, position).firstOrNull()
    }
}
