// Stand-in for androidx.core's activity recreator runnables: kind 27 hands the relaunch token to
// the callbacks, kind 28 unregisters the callbacks from the application.
package runnables

import android.app.Application
import recreate.RecreationCallbacks

class PairRunnable(private val first: Any, private val second: Any?, private val flag: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 27) (first as RecreationCallbacks).currentlyRecreatingToken = second
        else (first as Application).unregisterActivityLifecycleCallbacks(second as RecreationCallbacks)
    }
}
