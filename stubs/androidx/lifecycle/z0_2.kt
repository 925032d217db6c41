// Stand-in for an obfuscated Runnable that removes observer from lifecycle.
package androidx.lifecycle

class z0_2(private val lifecycle: Lifecycle, private val observer: LifecycleObserver, private val kind: Int) : Runnable {
    override fun run() = lifecycle.removeObserver(observer)
}
