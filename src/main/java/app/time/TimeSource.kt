package app.time

/** The wall clock the screens measure staleness with. */
object TimeSource {
    /** The current time in milliseconds since the epoch. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
