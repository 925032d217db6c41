// Stands in for a renamed disposable-effect result that has nothing to undo.
package disposal

import androidx.compose.runtime.DisposableEffectResult

class SimpleDisposable(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
