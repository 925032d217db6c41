package time

import app.util.clock.CurrentTimeSupplier

/** The wall clock, in milliseconds since the epoch (the app's CurrentTimeSupplier). */
object Clock {
    @JvmStatic fun now(): Long = CurrentTimeSupplier.INSTANCE()
}
