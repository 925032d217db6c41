// Stands in for renamed Financial Connections pane composables (renderer stand-ins that draw
// nothing) and the text-unit helpers its lowered theme uses: a packed text unit holds its type in
// bits 32-39 (1 sp, 2 em, 0 unspecified) and its float value in the low 32 bits.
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

    @JvmStatic
    fun flowScreenContent(
        content: Any?,
        options: NetworkConfig,
        hasItems: Boolean,
        loading: Boolean,
        onClick: TaskInvoker,
        items: List<Any?>,
        composer: Composer,
        changed: Int,
    ) {}

    /** Arithmetic on a text unit needs a unit type (sp or em). */
    @JvmStatic
    fun checkTextUnit(packed: Long) {
        require(packed and 0xff00000000L != 0L) { "Cannot perform operation for Unspecified type." }
    }

    /** The packed text unit of [value] with the type bits [type]. */
    @JvmStatic
    fun textUnit(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xffffffffL)

    /** [value] sp, packed. */
    @JvmStatic
    fun letterSpacing(value: Double): Long = textUnit(value.toFloat(), 0x100000000L)
}
