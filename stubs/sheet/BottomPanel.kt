// Stands in for the modal bottom sheet's state as the tree's semantics and layout lambdas read it
// (visibility, the draggable state with its current value and anchors), the dismiss / expand /
// collapse actions they attach, and the layout holder of the sheet. The sheet values are the
// served Material ones.
package sheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

typealias BottomPanelValue = androidx.compose.material.ModalBottomSheetValue

/** The anchors a sheet can rest at, by value. */
class BottomPanelAnchors(val anchorMap: Map<BottomPanelValue, Float>)

/** The draggable part of the sheet: its current value and anchors. */
class BottomPanelDraggable(
    initialValue: BottomPanelValue,
    private var anchorMap: Map<BottomPanelValue, Float> = emptyMap(),
) {
    val currentValueState: MutableState<BottomPanelValue> = mutableStateOf(initialValue)

    fun anchors(): BottomPanelAnchors = BottomPanelAnchors(anchorMap)

    fun updateAnchors(anchors: Map<BottomPanelValue, Float>) {
        anchorMap = anchors
    }
}

open class BottomPanelState(initialValue: BottomPanelValue = BottomPanelValue.Hidden) {
    val draggableState = BottomPanelDraggable(initialValue)

    val currentValue: BottomPanelValue get() = draggableState.currentValueState.value

    fun isVisible(): Boolean = currentValue != BottomPanelValue.Hidden

    suspend fun hide() {
        draggableState.currentValueState.value = BottomPanelValue.Hidden
    }

    suspend fun expand() {
        draggableState.currentValueState.value = BottomPanelValue.Expanded
    }

    /** Moves to HalfExpanded when that anchor exists, else to Expanded. */
    suspend fun halfExpand() {
        draggableState.currentValueState.value =
            if (draggableState.anchors().anchorMap.containsKey(BottomPanelValue.HalfExpanded)) BottomPanelValue.HalfExpanded
            else BottomPanelValue.Expanded
    }
}

/** A sheet action launched in [scope]: kind 1 dismisses, 2 expands, 3 collapses to half. */
class BottomPanelAction(private val state: BottomPanelState, private val scope: Any?, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val coroutineScope = scope as? CoroutineScope ?: return false
        coroutineScope.launch {
            when (kind) {
                1 -> state.hide()
                2 -> state.expand()
                else -> state.halfExpand()
            }
        }
        return true
    }
}

/** Holds the sheet's current layout snapshot. */
open class BottomPanelLayout {
    val layout: MutableState<Any?> = mutableStateOf(null)
}
