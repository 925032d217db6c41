// Stand-ins for obfuscated Compose text-field scroll internals: L0_2 the scroller position (e the
// orientation state, d the previous packed selection); T the heightInLines factory (min lines, max
// lines, style) and C.C_2-like factories run by a composed modifier; s the layout-result provider
// of a field state; V0_2.a applies a visual transformation (here the text as it is); W0_2 and U_2
// the vertical and horizontal scroll layout modifiers and y_2 the field's inner content: plain
// stand-ins that change nothing and draw nothing.
package M

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

class L0_2(orientation: Orientation = Orientation.Vertical) {
    @JvmField val e: MutableState<Orientation> = mutableStateOf(orientation)
    @JvmField var d: Long = 0L
}

class T(@JvmField val minLines: Int, @JvmField val maxLines: Int, @JvmField val style: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = modifier
}

class s(@JvmField val state: e0_2, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = state.g.value
}

object V0_2 {
    @JvmStatic fun a(transformation: Any?, text: Any?): Any? = text
}

class W0_2(@JvmField val position: L0_2, @JvmField val cursorOffset: Int, @JvmField val text: Any?, @JvmField val provider: Function0<*>) :
    Modifier.Element

class U_2(@JvmField val position: L0_2, @JvmField val cursorOffset: Int, @JvmField val text: Any?, @JvmField val provider: Function0<*>) :
    Modifier.Element

class y_2(vararg args: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {}
}
