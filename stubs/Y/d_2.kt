// Stand-in for obfuscated Compose runtime helpers: I = updateChangedFlags, E = Updater.set,
// y = mutableStateOf, p = the current value of a state flow as State, C = rememberUpdatedState,
// H = composeRuntimeError, a/b = CompositionLocalProvider for one / several values.
@file:OptIn(InternalComposeApi::class)

package Y

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import zd.k0_2

object d_2 {
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val CHANGED_MASK = (LOW_BITS or HIGH_BITS).inv()

    /** Moves the "same" bits of a $changed word to "different" so a restarted call re-checks them. */
    @JvmStatic
    fun I(flags: Int): Int {
        val lowBits = flags and LOW_BITS
        val highBits = flags and HIGH_BITS
        return (flags and CHANGED_MASK) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    /** Sets value on the current node through block when inserting or when value changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <V> E(composerArg: Any, value: V, block: Function2<*, V, Unit>) {
        val composer = composerArg as Composer
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(V) -> Unit)
        }
    }

    @JvmStatic
    fun <T> y(value: T, policy: SnapshotMutationPolicy<*>): b0_2<T> {
        @Suppress("UNCHECKED_CAST")
        return StateBox(mutableStateOf(value, policy as SnapshotMutationPolicy<T>))
    }

    @JvmStatic
    fun <T> p(flow: k0_2<T>, composerArg: Any, changed: Int): c1_2<T> = StateBox(mutableStateOf(flow.value))

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> C(value: T, composerArg: Any): c1_2<T> {
        val composer = composerArg as Composer
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = StateBox(mutableStateOf(value))
            composer.updateRememberedValue(state)
        }
        state as StateBox<T>
        state.value = value
        return state
    }

    @JvmStatic
    fun H(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")

    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Any, composerArg: Any, changed: Int) {
        val composer = composerArg as Composer
        composer.startProvider(value)
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Int, Any?>)(composer, (changed shr 3) and 14)
        composer.endProvider()
    }

    @JvmStatic
    fun b(values: Array<out ProvidedValue<*>>, content: Any, composerArg: Any, changed: Int) {
        val composer = composerArg as Composer
        @Suppress("UNCHECKED_CAST")
        composer.startProviders(values as Array<ProvidedValue<*>>)
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Int, Any?>)(composer, (changed shr 3) and 14)
        composer.endProviders()
    }
}
