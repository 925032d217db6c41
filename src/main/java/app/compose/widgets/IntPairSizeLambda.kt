/*
 * Saves an ErrorState as the list [index, offset], read from its position's IntState values, which
 * is the two-number shape ArgumentLambda.pairInstance reads back; the SaveScope is only
 * type-checked.
 */
package app.compose.widgets

import kotlin.jvm.internal.Lambda
import saving.SaveScope
import state.IntState

class IntPairSizeLambda(arity: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    companion object {
        val instance = IntPairSizeLambda(2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as SaveScope)
        val state = p2 as ErrorState
        return listOf(
            (state.position.indexState as IntState).getIntValue(),
            (state.position.offsetState as IntState).getIntValue()
        )
    }
}
