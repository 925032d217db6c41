// Stand-in for the obfuscated Compose FocusState a focus listener receives: the served FocusState,
// with a = isFocused and b = hasFocus.
package p0

import androidx.compose.ui.focus.FocusState

interface t_2 : FocusState {
    fun a(): Boolean = isFocused

    fun b(): Boolean = hasFocus
}
