@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for renamed Compose material pieces under the material package: the theme locals and
// badge offsets (handed on to Compose material), the alert-dialog content, the Text and IconButton
// composables reached in their lowered form, the drawer value, and plain shapes of the swipeable
// and pending-items states as the lowered tree reads them.
package material

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import app.runtime.LoweredCalls

typealias PickerValue = androidx.compose.material.DrawerValue

/** The badge layout offsets (dp): the radius threshold and the offsets with and without content. */
object BracketPlay {
    @JvmField val threshold: Float = androidx.compose.material.BadgeRadius.value
    @JvmField val wideSpacing: Float = androidx.compose.material.BadgeWithContentHorizontalOffset.value
    @JvmField val narrowSpacing: Float = androidx.compose.material.BadgeHorizontalOffset.value
}

object Texts {
    /** Material Text in its lowered form (text, 16 styling arguments, composer, flags, defaults mask), compiled as Text--4IGK_g. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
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

object IconButtons {
    /** Material IconButton in its lowered form. */
    @JvmStatic
    fun iconButton(onClick: Function0<*>, modifier: Modifier, enabled: Boolean, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, mask: Int) {
        LoweredCalls.call(
            "androidx.compose.material.IconButtonKt", "IconButton", onClick, modifier, enabled, interactionSource, content, composer, changed, mask,
        )
    }
}

/** Anchors of a swipeable state: the position of an offset. */
interface AnchorsView {
    fun positionOf(offset: Float): Float
}

/** A swipeable/draggable state as placement reads it. */
interface DragStateView {
    val offsetState: Any?
    fun anchors(): AnchorsView
    fun requireOffset(): Float
}

/** A draggable holder: its drag state and orientation. */
interface ScrollHolder {
    val dragState: DragStateView
    val orientation: Orientation
}

/** A swipeable state and the density it converts thresholds with. */
interface SwipeableStateHolder {
    val density: Density

    companion object {
        @JvmStatic
        fun densityOf(holder: SwipeableStateHolder): Density = holder.density
    }
}

/** A picker's state: its current value (a state). */
interface PickerStateView {
    val currentValue: Any?
}

interface SelectionType {
    val state: PickerStateView
}

/** Items waiting to show: the current one, the queue and the scope to recompose. */
interface PendingItemsState {
    val current: Any?
    val items: MutableList<Any?>
    val recomposeScope: RecomposeScope?
}

/** The state of a panel composable. */
interface PanelState
