// Stand-in for the obfuscated Compose AndroidComposeView as the lowered lambdas read it: its
// placement scope, its handler of embedded Android views (the maps between layout nodes and view
// holders) and the key event it is sent (b).
package K0

import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup

abstract class x_2 {
    abstract val placementScope: H0.Q_2

    abstract fun `getAndroidViewsHandler$ui_release`(): ViewsHandler

    abstract fun sendKeyEvent(event: KeyEvent): Boolean

    abstract class ViewsHandler(context: Context) : ViewGroup(context) {
        @JvmField val layoutNodeToHolder = HashMap<Any?, Any?>()
        @JvmField val holderToLayoutNode = HashMap<Any?, Any?>()
    }

    companion object {
        @JvmStatic fun b(view: x_2, event: KeyEvent): Boolean = view.sendKeyEvent(event)
    }
}
