// Stands in for renamed Financial Connections search pane composables: renderer stand-ins that draw
// nothing.
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.client.ActionDispatcher
import app.composable.ComposableBlock
import app.lambdas.ObservedType
import app.ui.tasks.TaskInvoker

internal object SearchComponents {
    @JvmStatic
    fun searchItemScreen(
        observed: ObservedType,
        label: String,
        onAction: ActionDispatcher,
        onClick: TaskInvoker,
        modifier: Modifier,
        content: ComposableBlock,
        composer: Composer,
        changed: Int,
    ) {}

    @JvmStatic
    fun searchItemRow(
        observed: ObservedType,
        onAction: ActionDispatcher,
        onClick: TaskInvoker,
        label: String,
        composer: Composer,
        changed: Int,
    ) {}
}
