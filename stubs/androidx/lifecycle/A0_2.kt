// Stand-in for the obfuscated lifecycle observer (androidx.lifecycle.LifecycleObserver).
package androidx.lifecycle

typealias A0_2 = LifecycleObserver
