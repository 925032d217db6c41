// Stands in for Financial Connections' error screen composable (the pane state, the failure and
// dismiss actions, the network options, four click slots, composer, changed flags): a renderer
// stand-in that draws nothing.
package app.ui.compose

import androidx.compose.runtime.Composer
import app.client.ActionDispatcher
import app.dordevik.flow.FlowState
import app.dordevik.flow.NetworkConfig
import app.ui.tasks.TaskInvoker

internal fun ComposeError(
    state: FlowState,
    onFailure: ActionDispatcher,
    options: NetworkConfig,
    firstSlot: TaskInvoker,
    secondSlot: TaskInvoker,
    thirdSlot: TaskInvoker,
    fourthSlot: TaskInvoker,
    onDismiss: ActionDispatcher,
    composer: Composer,
    changedFlags: Int,
) {}
