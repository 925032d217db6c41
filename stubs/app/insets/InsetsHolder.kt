// Stands in for Compose's renamed window-insets holder: a reference count of the composables
// reading it and the listener it installs on the view (insets, insets animation, attach state),
// and the renamed effect disposal (kind 0: the insets holder lets go of its view; kinds 2 and 3:
// component callbacks are unregistered from the application context; kind 1: an item taken from
// an active set leaves nothing to undo).
package app.insets

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

abstract class InsetsListener :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE),
    View.OnAttachStateChangeListener,
    OnApplyWindowInsetsListener

class InsetsHolder(@JvmField val insetsListener: InsetsListener) {
    @JvmField var accessCount = 0
}

class DisposeAction(private val kind: Int, private val owner: Any?, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                val host = owner as InsetsHolder
                val view = target as View
                // The last reader removes the listeners the first one installed.
                if (--host.accessCount == 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(view, null)
                    ViewCompat.setWindowInsetsAnimationCallback(view, null)
                    view.removeOnAttachStateChangeListener(host.insetsListener)
                }
            }
            2, 3 -> (owner as Context).applicationContext.unregisterComponentCallbacks(target as ComponentCallbacks)
        }
    }
}
