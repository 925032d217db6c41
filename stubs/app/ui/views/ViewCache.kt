// Stand-in for a renamed library cache of views (viewMap, weakly keyed by view).
package app.ui.views

import android.view.View
import java.util.WeakHashMap

object ViewCache {
    @JvmField val viewMap = WeakHashMap<View, Any?>()
}
