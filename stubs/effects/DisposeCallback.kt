// Stand-in for a renamed Compose effect's disposal (kind 7): the observer (second) is taken off the
// lifecycle (first).
package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class DisposeCallback(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            7 -> (first as Lifecycle).removeObserver(second as LifecycleObserver)
        }
    }
}
