@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stands in for the lowered Compose calls of the scaffold measure lambda: subcomposing a lowered
// composable lambda into a slot, measuring with packed constraints, and dp to whole pixels. Also
// the library screen composables it calls (FocusState.Content): renderer stand-ins that draw nothing.
package app.firebase

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun SubcomposeMeasureScope.subcompose(slotId: Any?, content: Function2<Composer, Int, *>): List<Measurable> =
    subcompose(slotId) { content(currentComposer, 0) }

fun Measurable.measure(constraints: Long): Placeable = measure(Constraints(constraints))

fun Density.toPx(dp: Dp): Int = dp.roundToPx()

object FocusState {
    @JvmStatic fun Content(vararg args: Any?) {}
}
