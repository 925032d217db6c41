// Stand-in for the obfuscated Compose TextFieldSelectionManager: d the field state (a its text
// holder, d() its layout result), g() the current drag position, o the dragged handle, j() the
// current value (b its packed selection), b the offset mapping (o maps a transformed offset back).
package Q

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import M.N0_2

open class N_2 {
    @JvmField var d: FieldState? = null
    @JvmField val o: MutableState<Any?> = mutableStateOf(null)
    @JvmField var b: Mapping = Mapping { it }
    @JvmField var dragPosition: Position? = null
    @JvmField var value: Value = Value(null, 0L)

    fun g(): Position? = dragPosition

    fun j(): Value = value

    class FieldState(@JvmField val a: Holder, @JvmField var layout: N0_2?) {
        fun d(): N0_2? = layout
    }

    class Holder(@JvmField val a: S0.f_2?)

    class Position(@JvmField val a: Long)

    class Value(@JvmField val a: Any?, @JvmField val b: Long)

    fun interface Mapping {
        fun o(offset: Int): Int
    }
}
