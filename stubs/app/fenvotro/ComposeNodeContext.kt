// Stands in for a renamed Financial Connections pane body composable (screen holder, scope, network
// options, click slot, composer, changed flags): a renderer stand-in that draws nothing.
package app.fenvotro

import androidx.compose.runtime.Composer
import app.dordevik.flow.NetworkConfig
import app.holder.ComposeContentBlock
import app.ui.tasks.TaskInvoker

object ComposeNodeContext {
    @JvmStatic
    fun render(screen: ComposeContentBlock, scope: Any?, options: NetworkConfig, onClick: TaskInvoker, composer: Composer, changed: Int) {}
}
