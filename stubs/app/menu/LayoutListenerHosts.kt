// Stand-ins for two renamed library popups that follow their anchor's layout: the view-tree
// observer they registered with (observer) and their global-layout listener (listener).
package app.menu

import android.view.ViewTreeObserver

open class LayoutListenerHost(var listener: ViewTreeObserver.OnGlobalLayoutListener) {
    var observer: ViewTreeObserver? = null
}

open class OtherLayoutHost(var listener: ViewTreeObserver.OnGlobalLayoutListener) {
    var observer: ViewTreeObserver? = null
}
