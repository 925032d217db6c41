// Stand-in for an obfuscated merged effect lambda told apart by tag: 16 registers the polling
// screen's lifecycle observer (mb.l) with the owner a and removes it when the effect is disposed.
package bc

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class a_2(@JvmField val tag: Int, @JvmField val state: Any?, @JvmField val owner: Any?) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (tag) {
        16 -> {
            val lifecycle = (owner as LifecycleOwner).lifecycle
            val observer = mb.l(state as mb.C_2)
            lifecycle.addObserver(observer)
            object : DisposableEffectResult {
                override fun dispose() {
                    lifecycle.removeObserver(observer)
                }
            }
        }
        else -> null
    }
}
