package time

/** The wall clock, in milliseconds since the epoch. */
object Clock {
    @JvmStatic fun now(): Long = System.currentTimeMillis()
}
