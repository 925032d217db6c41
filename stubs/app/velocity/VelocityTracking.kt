// Stands in for Compose's renamed two-axis velocity tracker: one tracker per axis, each keeping
// its recent (time, position) samples in a ring, and the position accumulated from pointer
// changes (packed as an Offset). The velocity itself is computed by Compose's VelocityTracker1D
// over the kept samples.
package app.velocity

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker1D

/** One axis: samples (time in ms, position) in a ring of 20, [index] the next slot. */
class AxisVelocityTracker {
    @JvmField val samples: Array<Any?> = arrayOfNulls(20)
    @JvmField var index = 0

    fun add(timeMillis: Long, position: Float) {
        samples[index] = Pair(timeMillis, position)
        index = (index + 1) % samples.size
    }

    /** The velocity in pixels per second over the kept samples, limited to [maximumVelocity]. */
    fun calculateVelocity(maximumVelocity: Float): Float {
        val tracker = VelocityTracker1D(isDataDifferential = false)
        for (i in samples.indices) {
            @Suppress("UNCHECKED_CAST")
            val sample = samples[(index + i) % samples.size] as Pair<Long, Float>? ?: continue
            tracker.addDataPoint(sample.first, sample.second)
        }
        return tracker.calculateVelocity(maximumVelocity)
    }
}

class PlanarVelocityTracker {
    @JvmField val xTracker = AxisVelocityTracker()
    @JvmField val yTracker = AxisVelocityTracker()
    /** The position accumulated so far, packed as an Offset. */
    @JvmField var accumulatedPosition = 0L
}

object VelocityTracking {
    /**
     * Adds the change at its uptime to both axis trackers. A press starts over from the change's
     * position; each later change adds its movement to the accumulated position.
     */
    @JvmStatic
    fun addPointerChange(tracker: PlanarVelocityTracker, change: PointerInputChange) {
        var x = java.lang.Float.intBitsToFloat((tracker.accumulatedPosition shr 32).toInt())
        var y = java.lang.Float.intBitsToFloat((tracker.accumulatedPosition and 0xffffffffL).toInt())
        if (change.pressed && !change.previousPressed) {
            for (axis in arrayOf(tracker.xTracker, tracker.yTracker)) {
                java.util.Arrays.fill(axis.samples, null)
                axis.index = 0
            }
            x = change.position.x
            y = change.position.y
        } else {
            x += change.position.x - change.previousPosition.x
            y += change.position.y - change.previousPosition.y
        }
        tracker.accumulatedPosition =
            (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        tracker.xTracker.add(change.uptimeMillis, x)
        tracker.yTracker.add(change.uptimeMillis, y)
    }
}
