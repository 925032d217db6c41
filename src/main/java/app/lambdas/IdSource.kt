package app.lambdas

import java.util.concurrent.atomic.AtomicLong

/** Hands out ids that differ from every earlier one. */
object IdSource {
    private val last = AtomicLong()

    fun newId(): Long = last.incrementAndGet()
}
