/*
 * Waits 1500 milliseconds, then runs the action of the given callback, which must be a
 * CallbackAction or the cast fails.
 */
package app.badge

import app.concurrency.DelayUtils
import app.concurrency.TaskScope
import app.pending.CallbackAction
import app.pending.PendingAction

class DelayedCallbackSuspendLambda(val callback: PendingAction) {
    suspend operator fun invoke(scope: TaskScope) {
        DelayUtils.delay(1500L)
        (callback as CallbackAction).action.invoke()
    }
}
