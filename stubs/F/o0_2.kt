// Stand-in for an obfuscated Compose effect result; kind 10 removes a lifecycle observer from a
// back-stack entry when the effect leaves the composition.
package F

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

class o0_2(private val kind: Int, private val entry: Any?, private val observer: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 10) (entry as NavBackStackEntry).lifecycle.removeObserver(observer as LifecycleObserver)
    }
}
