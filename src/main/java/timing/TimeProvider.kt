package timing

/** A source of the current time in milliseconds; each implementor says which clock it reads. */
interface TimeProvider {
    fun currentTimeMillis(): Long
}
