/*
 * Reacts to lifecycle events in one of two ways chosen by kind. Kind 0 unregisters a
 * ScoreUpdateListener from an EventRegistry on ON_DESTROY and ignores other events.
 */
package app.ui.views

import androidx.lifecycle.D_2
import androidx.lifecycle.F_2
import androidx.lifecycle.H_2
import androidx.lifecycle.t_2
import androidx.lifecycle.u_2
import androidx.lifecycle.w_2
import tasks.CancellableTask

class LifecycleEventHandler(
    val kind: Int,
    val owner: Any?,
    val dependency: Any?
) : D_2 {

    override fun i(source: F_2, event: t_2) {
        when (this.kind) {
            0 -> {
                val eventRegistry = this.owner as EventRegistry
                if (event == t_2.ON_DESTROY) {
                    eventRegistry.unregister(dependency as ScoreUpdateListener)
                }
            }
            else -> {
                val controller = this.owner as w_2
                val task = dependency as CancellableTask
                // Compares the lifecycle's current state d. DESTROYED cancels the task and calls
                // controller.a(), and a state below controller.b sets controller.c.a. Any other
                // state clears c.a and calls c.a() if it was set, throwing IllegalStateException
                // when c.b is already true.
                if ((source.lifecycle as H_2).d == u_2.DESTROYED) {
                    task.cancel(null)
                    controller.a()
                } else {
                    if ((source.lifecycle as H_2).d.compareTo(controller.b) < 0) {
                        controller.c.a = true
                    } else {
                        controller.c.run {
                            if (this.a) {
                                check(!this.b) { "Cannot resume a finished dispatcher" }
                                this.a = false
                                this.a()
                            }
                        }
                    }
                }
            }
        }
    }
}
