// Stands in for renamed library helpers under app.support: two floats packed into one long (the
// first in the high 32 bits), and the cancellation a stopped worker's job ends with, carrying the
// stop reason.
package app.support

import java.util.concurrent.CancellationException

object FloatPacking {
    @JvmStatic
    fun pack(a: Float, b: Float): Long =
        (java.lang.Float.floatToRawIntBits(a).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(b).toLong() and 0xffffffffL)
}

class StopException(@JvmField val reason: Int) : CancellationException("Worker was stopped, reason $reason")
