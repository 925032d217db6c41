// Stand-ins for obfuscated Stripe polling-screen pieces: C_2 the polling state holder; l the
// lifecycle observer made for it while the screen is shown (it has nothing to pass on here).
package mb

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class C_2

class l(@JvmField val a: C_2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
