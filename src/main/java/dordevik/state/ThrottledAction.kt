/*
 * Zero-argument callback with two behaviours, picked by kind, which only the two public
 * constructors set. Kind 0 runs the TaskInvoker when flag is true, otherwise hands the stored
 * Throwable to the ActionDispatcher. Kind 1 builds an ActionRunner from flag, view and action, and
 * runs it only if 500 ms have passed since the time recorded in the shared throttle state.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package dordevik.state

import android.view.View
import app.callbacks.ActionRunner
import app.client.ActionDispatcher
import clicks.ClickDebouncer as ThrottleState
import app.ui.tasks.TaskInvoker

class ThrottledAction private constructor(
    val kind: Int,
    val first: Any,
    val flag: Boolean,
    val view: Any,
    val callback: Any
) : Function0<Unit> {

    constructor(throttleState: ThrottleState, flag: Boolean, view: View, action: Function0<Unit>) : this(1, throttleState, flag, view, action)

    constructor(flag: Boolean, invoker: TaskInvoker, dispatcher: ActionDispatcher, error: Throwable) : this(0, invoker, flag, dispatcher, error)

    override fun invoke() {
        when (kind) {
            0 -> { if (flag) (first as TaskInvoker).invoke() else (view as ActionDispatcher).invoke(callback as Throwable) }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val runner = ActionRunner(flag, view as View, callback as Function0<Unit>, 4)
                val throttleState: ThrottleState = first as ThrottleState
                // calls closer than half a second to the previous one are skipped
                if (System.currentTimeMillis() - throttleState.lastClickTime >= 500L) {
                    runner.invoke()
                }
                // The time is recorded even for a skipped call, so taps every 300 ms keep moving
                // the window and none after the first runs.
                throttleState.lastClickTime = System.currentTimeMillis()
            }
        }
    }

}
