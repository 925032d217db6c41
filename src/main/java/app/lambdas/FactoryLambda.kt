/*
 * Zero-argument lambda whose kind picks its result: kind 0 returns O_2.a, and any other kind
 * builds a new D0_2 on each call.
 */
package app.lambdas

import A.D0_2
import A.O_2
import kotlin.jvm.internal.Lambda

class FactoryLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> O_2.a
        else -> D0_2()
    }

    companion object {
        @JvmField
        val DEFAULT_FACTORY = FactoryLambda(0, 0)

        @JvmField
        val NEW_FACTORY = FactoryLambda(0, 1)
    }
}
