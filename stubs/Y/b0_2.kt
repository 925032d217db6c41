// Stand-in for the obfuscated Compose runtime MutableState (snapshot state).
package Y

import androidx.compose.runtime.MutableState

interface b0_2<T> : c1_2<T>, MutableState<T>

/** A b0_2 over a served MutableState. */
class StateBox<T>(private val state: MutableState<T>) : b0_2<T>, MutableState<T> by state
