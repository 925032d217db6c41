// Stands in for the dispose step of two effects: kind 5 unregisters an activity-result launcher
// holder's launcher, kind 9 takes a popup window's view off its window manager.
package effects

import activityresult.LauncherHolder
import androidx.compose.runtime.DisposableEffectResult
import popup.PopupWindowLayout

class DisposeLambda(private val target: Any?, @JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            5 -> (target as LauncherHolder).launcher?.unregister()
            9 -> (target as PopupWindowLayout).let { it.windowManager.removeViewImmediate(it) }
        }
    }
}
