// Stands in for library calls that R8 merged into classes the checkout lambdas name: the column
// panel of a form (a renderer stand-in that draws nothing), the test-mode banner of the payment
// sheet's top bar as lowered code calls it (draws nothing), and the registry of a list saver's
// scope (the served SaverScope answers canBeSaved itself).
package app.checkout

import androidx.compose.runtime.saveable.SaverScope
import app.badge.DisplayMode
import app.dispatch.ColumnPanel
import app.dispatch.SignInHelpers
import app.panel.PanelData

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun ColumnPanel.show(data: PanelData, mode: DisplayMode, tag: String?, composer: Any?, changed: Int) {}

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter", "FunctionName")
fun SignInHelpers.TestModeBanner(changed: Int, composer: Any?) {}

val SaverScope.registry: SaverScope? get() = this
