// Stand-in for the obfuscated LifecycleEventObserver, whose onStateChanged is named i.
package androidx.lifecycle

interface D_2 : LifecycleEventObserver {
    fun i(source: F_2, event: t_2)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = i(source, event)
}
