package app.ui2

import app.sync.Gate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendGate : Gate {

    @JvmField
    var signaled: Boolean = false

    @JvmField
    var waiter: Continuation<Unit>? = null

    /**
     * Once signaled, await returns at once without suspending.
     */
    suspend fun await() {
        if (signaled) {
            return
        }
        // Each new waiter replaces the stored continuation and keeps the previous one, so wake-ups
        // pass down a chain.
        var previous: Continuation<Unit>? = null
        suspendCoroutine<Unit> { synchronized(this@SuspendGate) { previous = waiter; waiter = it } }
        // Once woken, pass the wake-up on to the coroutine that was waiting before.
        previous?.resume(Unit)
    }
}
