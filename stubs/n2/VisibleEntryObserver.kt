// Stand-in for the obfuscated lifecycle observer that keeps a back-stack entry in the navigation
// host's visible list: added once the entry starts (at once when inspecting), removed when it stops.
package n2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class l(private val inspecting: Boolean, private val visible: i0.p_2, private val entry: NavBackStackEntry) :
    LifecycleEventObserver {
    init {
        if (inspecting && !visible.contains(entry)) visible.add(entry)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START && !visible.contains(entry)) visible.add(entry)
        if (event == Lifecycle.Event.ON_STOP) visible.remove(entry)
    }
}
