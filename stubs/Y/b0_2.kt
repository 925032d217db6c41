// Stand-in for the obfuscated Compose runtime MutableState (snapshot state); setValue is the setter
// form the lowered code calls.
package Y

import androidx.compose.runtime.MutableState

interface b0_2<T> : c1_2<T>, MutableState<T>

/** A b0_2 over a served MutableState. */
class StateBox<T>(private val state: MutableState<T>) : b0_2<T>, MutableState<T> by state

/** Sets the state's value, in the setter form the lowered code calls. */
fun <T> b0_2<T>.setValue(value: T) {
    this.value = value
}
