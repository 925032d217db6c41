// Stand-ins for the obfuscated Stripe bottom-sheet pieces: p_2 the sheet state (a = the served
// modal sheet state), e_2 its layout (a = shape, b = background color, c = scrim color), f_2 the
// effect block that shows the sheet on entry (completes at once here), b_2.a the sheet's empty
// screen content (draws nothing).
package Ub

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Shape

class p_2(@JvmField val a: ModalBottomSheetState)

class e_2(@JvmField val a: Shape, @JvmField val b: Long, @JvmField val c: Long)

class f_2(@JvmField val state: p_2, @JvmField val onDismissed: Function0<*>, @JvmField val continuation: Any?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

object b_2 {
    @JvmField val a: Function2<Any?, Int, Unit> = { _, _ -> }
}
