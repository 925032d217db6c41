// Stand-in for the obfuscated FragmentManager fragment-result fields and call, as this package
// reads them: n its lifecycle-aware result listeners (the served manager keeps its own, so none
// are known here), m its pending results (a put hands the result to the served manager, which
// delivers it or keeps it), a0 sets a result listener on the served manager.
package app.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k0_2
import androidx.lifecycle.LifecycleOwner

val FragmentManager.n: Map<String, k0_2>
    get() = emptyMap()

val FragmentManager.m: PendingResults
    get() = PendingResults(this)

fun FragmentManager.a0(requestKey: String, owner: LifecycleOwner, listener: (String, Bundle) -> Unit) =
    setFragmentResultListener(requestKey, owner) { key, bundle -> listener(key, bundle) }

class PendingResults(private val manager: FragmentManager) {
    fun put(requestKey: String, result: Bundle) = manager.setFragmentResult(requestKey, result)
}
