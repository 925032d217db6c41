// Stands in for the renamed Compose Material ModalBottomSheetState (the state of the navigator's
// bottom sheet), and builds one from a confirm callback typed loosely (it still answers whether a
// change of value is allowed).
package R

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density

typealias ActionRequest = androidx.compose.material.ModalBottomSheetState

@Suppress("UNCHECKED_CAST")
fun ActionRequest(
    initialValue: ModalBottomSheetValue,
    density: Density,
    confirmValueChange: Function1<Any?, Unit>,
    animationSpec: AnimationSpec<Float>,
    isSkipHalfExpanded: Boolean,
): ActionRequest = ModalBottomSheetState(
    initialValue, density, confirmValueChange as (ModalBottomSheetValue) -> Boolean, animationSpec, isSkipHalfExpanded,
)
