// Stand-in for the obfuscated Lifecycle: b removes an observer.
package androidx.lifecycle

abstract class v_2 : Lifecycle() {
    fun b(observer: LifecycleObserver) = removeObserver(observer)
}
