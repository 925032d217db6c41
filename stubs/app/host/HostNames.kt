// Stands in for renamed Financial Connections host pieces: the window insets a pane pads by (handed
// on to the served WindowInsets) and the native sheet's navigation host content (kind, nav
// controller, sheet state), a renderer stand-in that draws nothing.
package app.host

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.state.SheetStateHolder
import app.navigation.NavigationController

typealias InsetsSpec = androidx.compose.foundation.layout.WindowInsets

class HostContentLambda(
    @JvmField val kind: Int,
    @JvmField val navController: NavigationController,
    @JvmField val sheetState: SheetStateHolder,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {}
}
