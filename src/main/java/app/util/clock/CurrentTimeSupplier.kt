package app.util.clock

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Provides the current time in milliseconds.
 */
class CurrentTimeSupplier(arity: Int) : Lambda<Long>(arity), Function0<Long> {
    /**
     * Returns the current time in milliseconds.
     */
    override fun invoke(): Long = System.currentTimeMillis()

    /**
     * Shared zero-argument instance; wall-clock time, so values can jump when the system clock
     * changes.
     */
    companion object {
        @JvmField
        val INSTANCE = CurrentTimeSupplier(0)
    }
}
