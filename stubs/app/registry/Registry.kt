// Stand-in for the per-view listener registry of Compose's pooling container: the listeners kept
// for a view, made on first use.
package app.registry

import android.view.View
import java.util.WeakHashMap

class Registry {
    val listeners: MutableList<Any?> = ArrayList()

    companion object {
        private val byView = WeakHashMap<View, Registry>()

        @JvmStatic
        fun forView(view: View): Registry = byView.getOrPut(view) { Registry() }
    }
}
