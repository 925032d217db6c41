// Stands in for the renamed dispose result of a back handler's effect (callback, kind): disposing it
// removes the callback.
package effects

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

class RemoveHandle(@JvmField val callback: OnBackPressedCallback, @JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
