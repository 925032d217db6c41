// Stand-in for the renamed AndroidX wrapper that registers a compat touch-exploration listener with
// the platform: it forwards each change, and two wrappers of the same listener are equal (so a
// later removal finds the registered one).
@file:Suppress("DEPRECATION")

package app.accessibility

import android.view.accessibility.AccessibilityManager
import app.util.TouchConfig

class TouchExplorationWrapper(private val config: TouchConfig?) : AccessibilityManager.TouchExplorationStateChangeListener {
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        config?.onTouchExplorationStateChanged(enabled)
    }

    override fun equals(other: Any?): Boolean = other is TouchExplorationWrapper && other.config == config

    override fun hashCode(): Int = config.hashCode()
}
