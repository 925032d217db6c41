// Stands in for the renamed dispose result of a bank-account collector's effect (kind, listener,
// collector): disposing it unregisters the collector's launcher and drops it.
package modifiers

import androidx.compose.runtime.DisposableEffectResult
import bankaccount.Collector
import launching.KeyedLauncher
import launching.TagHolder

class DisposableHandle(@JvmField val kind: Int, @JvmField val listener: Any?, @JvmField val collector: Any?) : DisposableEffectResult {
    override fun dispose() {
        val owner = collector as? Collector ?: return
        when (val launcher = owner.launcher) {
            is TagHolder -> launcher.launcher.unregister()
            is KeyedLauncher -> launcher.launcher.unregister()
        }
        owner.launcher = null
    }
}
