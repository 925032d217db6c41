package app.payments.lambdas

import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * A view action posted to run after layout, chosen by kind. Kind 6: the emoji picker's selected
 * category tab is announced to accessibility services.
 */
class DispatchLambda(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as View).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
        }
    }
}
