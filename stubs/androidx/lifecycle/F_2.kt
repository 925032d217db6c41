// Stand-in for the obfuscated owner of a Lifecycle (androidx.lifecycle.LifecycleOwner).
package androidx.lifecycle

typealias F_2 = LifecycleOwner
