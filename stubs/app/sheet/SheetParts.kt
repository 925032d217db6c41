// Stands in for the payment sheet's internal UI pieces as the tree calls them: the top bar state
// and its actions slot, the sheet handle, the sheet callbacks, the sheet model whose content a
// lazy list shows after a fixed first item, and the draggable sheet with its anchored state. The
// composable pieces render nothing here (no renderer is rebuilt).
package app.sheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** The top bar: icon, its description, test-mode label, edit menu and its label, enabled flag. */
data class ListState(
    val icon: Int,
    val contentDescription: Int,
    val showTestModeLabel: Boolean,
    val showEditMenu: Boolean,
    val editMenuLabel: Int,
    val isEnabled: Boolean,
)

/** The top bar's actions slot. */
fun TopBarActions(state: ListState, isEnabled: Boolean, tintColor: Color) {}

/** The drag handle drawn at the top of the sheet. */
fun SheetHandle(changed: Int, composer: Composer) {}

/** A callback the sheet invokes (on dismiss, on back). */
fun interface SheetCallback {
    fun invoke()
}

/** The sheet's result callback. */
class SheetCallbacks(val onResult: (Any?) -> Unit)

/** The sheet's fixed lazy-list items. */
object SheetContent {
    val FIRST_ITEM: (Any?, Composer?, Int) -> Unit = { _, _, _ -> }
}

/** The model whose content the sheet's lazy list shows. */
open class SheetModel(val content: ((Composer?, Int) -> Unit)? = null)

/** The offset and velocity a drag writes. */
class SheetGestureState(val offsetHolder: Any?, val velocityHolder: Any?)

/** The drag scope of the anchored state. */
class SheetDragScope(val state: SheetGestureState)

/** An anchored draggable state: its drag scope and the offset a drag delta leads to. */
open class AnchoredState(val dragScope: Any?, var offset: Float = 0f, val minOffset: Float = 0f, val maxOffset: Float = Float.MAX_VALUE) {
    /** The current offset moved by [delta], kept within the anchors. */
    fun newOffsetForDelta(delta: Float): Float = (offset + delta).coerceIn(minOffset, maxOffset)
}

/** A sheet dragged between anchors. */
open class SheetDraggable(val anchoredState: AnchoredState)
