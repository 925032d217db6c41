/*
 * Waits delayMillis milliseconds, then sets visibleState to true; if cancelled during the wait, it
 * leaves visibleState unchanged.
 */
package app.badge

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedTrueSetter(
    val delayMillis: Int,
    val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        delay(delayMillis.toLong())
        visibleState.value = true
    }
}
