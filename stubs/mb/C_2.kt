// Stand-ins for obfuscated Stripe polling-screen pieces: C_2 the polling state holder (e its state
// flow, handleCancel the user's cancel: a stand-in has no polling to stop); l the lifecycle
// observer made for it while the screen is shown (it has nothing to pass on here).
package mb

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.StateFlow

open class C_2(@JvmField val e: StateFlow<r_2>) {
    open fun handleCancel() {}
}

class l(@JvmField val a: C_2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
