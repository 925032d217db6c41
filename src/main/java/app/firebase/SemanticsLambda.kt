/*
 * Single-argument callback whose kind picks its action: kinds 0 and 1 cast the argument to j_2 and
 * pass it to t_2.a, while every other kind ignores it; each returns Unit.
 */
package app.firebase

import Q0.j_2
import Q0.t_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SemanticsLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val semanticsPropertyReceiver = p1 as j_2
                t_2.a(semanticsPropertyReceiver)
                Unit
            }
            // Same code as kind 0, so the two kinds behave identically.
            1 -> {
                val semanticsPropertyReceiver = p1 as j_2
                t_2.a(semanticsPropertyReceiver)
                Unit
            }
            2 -> {
                Unit
            }
            else -> {
                Unit
            }
        }
    }

    /**
     * Shared instances; the two built with kinds 2 and 3 do nothing with their argument.
     */
    companion object {
        @JvmField
        val setSemanticsAction = SemanticsLambda(1, 1)
        @JvmField
        val clearSemanticsAction = SemanticsLambda(1, 0)
        @JvmField
        val noOpStringConsumer = SemanticsLambda(1, 2)
        @JvmField
        val noOpStringConsumerAlt = SemanticsLambda(1, 3)
    }
}
