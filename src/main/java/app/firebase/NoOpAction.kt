/*
 * Function0 that does nothing and returns Unit for every kind value. The companion holds four
 * shared instances, all of arity 0 with kinds 0 to 3, which can be passed wherever an empty action
 * is needed instead of allocating new ones.
 */
package app.firebase

import kotlin.jvm.internal.Lambda

class NoOpAction(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        // All four branches and the fallback return the same Unit, so kind has no effect on the
        // result.
        when (this.kind) {
            0 -> return Unit
            1 -> return Unit
            2 -> return Unit
            else -> return Unit
        }
    }

    companion object {
        @JvmField
        val NO_OP_1 = NoOpAction(0, 0)

        @JvmField
        val NO_OP_2 = NoOpAction(0, 1)

        @JvmField
        val NO_OP_3 = NoOpAction(0, 2)

        @JvmField
        val NO_OP_4 = NoOpAction(0, 3)
    }
}
