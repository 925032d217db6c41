// Stand-in for the obfuscated LifecycleRegistry; d is its current state.
package androidx.lifecycle

open class H_2(provider: LifecycleOwner) : LifecycleRegistry(provider) {
    val d: u_2 get() = currentState
}
