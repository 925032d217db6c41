// Stand-in for a renamed library view that follows touch exploration while attached: its compat
// listener (touchConfig) and the accessibility manager it registers with (manager).
@file:Suppress("DEPRECATION")

package app.listeners2

import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import app.util.TouchConfig

open class ListenerView(context: Context) : FrameLayout(context) {
    var touchConfig: TouchConfig? = null
    var manager: AccessibilityManager? = null
}
