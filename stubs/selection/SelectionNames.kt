@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stands in for renamed Compose foundation text-selection pieces under the selection package: the
// selection adjustment, the text-field selection manager and the magnifier's offset converter
// (handed on to Compose), plain shapes of the selection driver, highlight painter and link-style
// states as the lowered tree reads them, and a query target and cursor pair of the local store.
package selection

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString

typealias SelectionMode = androidx.compose.foundation.text.selection.SelectionAdjustment
typealias SavedSelection = CardPaymentSelection

object SelectionMagnifier {
    @JvmField val offsetConverter: TwoWayConverter<Offset, AnimationVector2D> = Offset.VectorConverter
}

/** Drives a text field's selection: selection mode, handle visibility and the handle shown. */
interface SelectionDriver {
    fun enterSelection(show: Boolean)
    fun showHandles(show: Boolean)
    fun changeHandle(handle: Any?)
}

/** An int state read through intValue (interaction bits: 1 focused, 2 hovered, 4 pressed). */
interface IntStateView {
    fun intValue(): Int
}

interface ColumnHolder {
    val interactionState: IntStateView
}

/** A text selection painter: layout, selection and preview selection states, highlight color and paint. */
interface PaymentCollector {
    val selectionState: State<Any?>
    val previewSelectionState: State<Any?>
    val highlightColor: Long
    val paint: HighlightPaint
    fun layoutResult(): text.TextLayoutHolder?
}

/** The paint a highlight is drawn with; its color is set as a packed color. */
interface HighlightPaint : androidx.compose.ui.graphics.Paint {
    fun setColor(color: Long)
}

/** The builder a link's styles are added to. */
interface SliceState {
    val builder: AnnotatedString.Builder
}

/** The area a selection box covers. */
interface SelectionArea

/** The selection converter a view-model factory hands out. */
interface SelectionConverter

/** A query target: its order-by specs and optional limit. */
interface SelectionTarget {
    val orderBy: List<Any?>
    val limit: Long
    fun hasLimit(): Boolean
}

/** A pair of cursor positions. */
interface SelectionInfo {
    val start: Int
    val end: Int
}
