// Stand-in for the obfuscated back-handler effect: adds the callback to the dispatcher for the
// lifecycle owner and removes it when the effect is disposed.
package Ac

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

class l(
    private val dispatcher: OnBackPressedDispatcher,
    private val owner: LifecycleOwner,
    private val callback: OnBackPressedCallback,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        dispatcher.addCallback(owner, callback)
        return object : DisposableEffectResult {
            override fun dispose() = callback.remove()
        }
    }
}
