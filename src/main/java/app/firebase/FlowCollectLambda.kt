package app.firebase

import app.compose.runtime.CardState
import wd.M_2

class FlowCollectLambda(
    val stateSource: CardState,
    val callback: (Any?) -> Unit,
) {
    /**
     * Collects the current value from [stateSource] and invokes [callback].
     *
     * The receiver scope is unused.
     */
    suspend fun M_2.collect() {
        // Reads the value once per call; later changes reach callback only when collect runs
        // again.
        val value = stateSource.value
        callback(value)
    }
}
