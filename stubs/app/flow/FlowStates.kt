// Stands in for a renamed Compose flow collector in lowered form (flow, composer): the served
// collectAsState, started from the state flow's current value (through compose.StateCollectors).
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow

object FlowStates {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
        compose.StateCollectors.collectAsState(flow, composer, 0) as State<T>
}
