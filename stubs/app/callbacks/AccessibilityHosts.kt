// Stand-ins for renamed library objects an attach-state listener works on: HttpMethod a view's
// accessibility delegate (the accessibility manager, its state and touch-exploration listeners, and
// the handler with its pending runnable) and ViewScope a composition host that is released (release)
// when it leaves a window outside a pooling container (parent its view parent).
package app.callbacks

import android.os.Handler
import android.view.ViewParent
import android.view.accessibility.AccessibilityManager

open class HttpMethod(
    val manager: AccessibilityManager,
    val stateListener: AccessibilityManager.AccessibilityStateChangeListener,
    val touchListener: AccessibilityManager.TouchExplorationStateChangeListener,
    val handler: Handler,
    val runnable: Runnable,
)

abstract class ViewScope {
    abstract val parent: ViewParent?

    abstract fun release()
}
