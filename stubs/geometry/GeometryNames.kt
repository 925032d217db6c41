// Stands in for renamed Compose geometry: a point and a rectangle in pixels; an offset travels
// packed in a Long (x in the high 32 bits, y in the low, as float bits).
package geometry

data class ScreenPoint(val x: Float, val y: Float)

data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /** These bounds moved by the packed offset. */
    fun shift(offset: Long): Bounds {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits(offset.toInt())
        return Bounds(left + dx, top + dy, right + dx, bottom + dy)
    }
}
