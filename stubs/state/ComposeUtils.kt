// Stands in for the renamed Compose runtime helpers the bottom-sheet host calls: snapshotFlow.
package state

import kotlinx.coroutines.flow.Flow

object ComposeUtils {
    @JvmStatic
    fun snapshotFlow(block: () -> Any?): Flow<Any?> = androidx.compose.runtime.snapshotFlow(block)
}
