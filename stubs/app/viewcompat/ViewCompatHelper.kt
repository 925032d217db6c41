// Stands in for renamed androidx.core ViewCompat pieces: the per-view state map read for its
// class set-up, the insets animation callback and the apply-insets listener (handed on).
package app.viewcompat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import java.util.WeakHashMap

object ViewCompatHelper {
    @JvmField val viewStates: WeakHashMap<View, Any?> = WeakHashMap()

    @JvmStatic
    fun setAnimationCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
    }
}

object InsetsApplier {
    @JvmStatic
    fun setApplyListener(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
