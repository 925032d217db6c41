// Stand in for Material's scaffold spacing and placement step: the 16 dp FAB spacing, and the
// placement of the measured slots - body below the top bar, top bar at the top, snackbar, bottom
// bar and FAB at their offsets from the bottom.
package app.scaffold

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.shared.FabLayoutInfo

object ScaffoldSpacing {
    val fabSpacing: Dp = 16.dp
}

class ScaffoldPlacer(
    private val body: List<Placeable>,
    private val topBar: List<Placeable>,
    private val snackbars: List<Placeable>,
    private val bottomBar: List<Placeable>,
    private val fab: List<Placeable>,
    private val topBarHeight: Int,
    private val layoutHeight: Int,
    private val snackbarOffset: Int,
    private val bottomBarHeight: Int?,
    private val fabPlacement: FabLayoutInfo?,
    private val fabOffsetFromBottom: Int?,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        body.forEach { it.place(0, topBarHeight) }
        topBar.forEach { it.place(0, 0) }
        snackbars.forEach { it.place(0, layoutHeight - snackbarOffset) }
        bottomBar.forEach { it.place(0, layoutHeight - (bottomBarHeight ?: 0)) }
        if (fabPlacement != null && fabOffsetFromBottom != null) {
            fab.forEach { it.place(fabPlacement.left, layoutHeight - fabOffsetFromBottom) }
        }
    }
}
