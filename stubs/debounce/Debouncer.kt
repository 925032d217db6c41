// Stands in for the instant-search layer's debouncer: each call cancels the one still waiting and
// runs its block once delayMillis have passed without a newer call.
package debounce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(val delayMillis: Long = 100) {
    var job: Job? = null

    fun debounce(scope: CoroutineScope, block: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            block()
        }
    }
}
