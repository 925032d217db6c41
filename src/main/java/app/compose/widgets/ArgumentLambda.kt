/*
 * Kind selects the behavior: the unit instance takes a DrawScope and returns Unit, the null
 * instance takes a number and returns null, and the pair instance rebuilds an ErrorState from a
 * two-number list.
 */
package app.compose.widgets

import kotlin.jvm.internal.Lambda
import layout.DrawScope

class ArgumentLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        val unitInstance = ArgumentLambda(1, 0)
        val nullInstance = ArgumentLambda(1, 1)
        val pairInstance = ArgumentLambda(1, 2)
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as DrawScope)
                return Unit
            }
            1 -> {
                (p1 as Number).toInt()
                return null
            }
            else -> {
                (p1 as List<*>)
                return ErrorState((p1[0] as Number).toInt(), (p1[1] as Number).toInt())
            }
        }
    }
}
