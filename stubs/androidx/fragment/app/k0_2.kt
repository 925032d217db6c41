// Stand-in for the obfuscated FragmentManager lifecycle-aware result listener: a is the lifecycle
// it follows, a(key, result) hands a result to the listener.
package androidx.fragment.app

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class k0_2(
    @JvmField val a: Lifecycle,
    private val listener: FragmentResultListener,
    @JvmField val observer: LifecycleEventObserver,
) : FragmentResultListener {
    fun a(requestKey: String, result: Bundle) = listener.onFragmentResult(requestKey, result)

    override fun onFragmentResult(requestKey: String, result: Bundle) = a(requestKey, result)
}
