// Stands in for renamed Financial Connections pane composables (renderer stand-ins that draw
// nothing).
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.dordevik.flow.FlowState
import app.dordevik.flow.NetworkConfig
import app.holder.ComposeContentBlock
import app.lambdas.ObservedType
import app.ui.tasks.TaskInvoker

object FlowUi {
    @JvmStatic
    fun flowScreen(
        screen: ComposeContentBlock,
        state: FlowState,
        listState: LazyListState,
        observed: ObservedType,
        options: NetworkConfig,
        onClick: TaskInvoker,
        composer: Composer,
        changed: Int,
    ) {}
}
