// Stands in for the renamed Material checkbox drawing cache: the checkmark path, the measure that
// trims it, and the trimmed path that is drawn, kept across draws.
package R

import graphics.AndroidPathShape

class CheckmarkCache(
    val checkPath: AndroidPathShape = AndroidPathShape(),
    val pathMeasure: Measure = Measure(),
    val pathToDraw: AndroidPathShape = AndroidPathShape(),
) {
    /** A platform path measure; getSegment writes the part between two lengths to destination. */
    class Measure(@JvmField val measure: android.graphics.PathMeasure = android.graphics.PathMeasure()) {
        fun getSegment(startDistance: Float, stopDistance: Float, destination: AndroidPathShape): Boolean =
            measure.getSegment(startDistance, stopDistance, destination.path, true)
    }
}
