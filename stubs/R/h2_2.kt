// Stand-in for the obfuscated Material TextFieldColors: a_4 and i give the prefix and suffix
// colors (boxed colors in a State) for the enabled and focused flags.
package R

import androidx.compose.runtime.State

interface h2_2 {
    fun a_4(enabled: Boolean, focused: Boolean, composer: Any?): State<Any?>

    fun i(enabled: Boolean, focused: Boolean, composer: Any?): State<Any?>
}
