// Stand-in for the obfuscated vector path node: a the command letter, b its numbers; the second
// constructor copies a node. The companion's a adds an elliptical arc (SVG endpoint form) to a path
// as cubic curves, one per quarter turn at most.
package w1

import android.graphics.Path
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * The arc helper turns the endpoints into a centre and start angle, enlarging both radii by one
 * factor when they cannot span the chord; coincident endpoints add nothing, a zero radius adds a
 * straight line, and each cubic's handles lie 4/3·tan(step/4) along the tangents, so a half turn
 * gives two quarter-turn curves.
 */
class d_2(@JvmField val a: Char, @JvmField val b: FloatArray) {
    constructor(other: d_2) : this(other.a, other.b.copyOf())

    companion object {
        @JvmStatic
        fun a(
            path: Path, x0: Float, y0: Float, x1: Float, y1: Float,
            radiusX: Float, radiusY: Float, rotationDegrees: Float, largeArc: Boolean, sweep: Boolean,
        ) {
            if (x0 == x1 && y0 == y1) return
            if (radiusX == 0f || radiusY == 0f) {
                path.lineTo(x1, y1)
                return
            }
            val phi = Math.toRadians(rotationDegrees.toDouble())
            val cosPhi = cos(phi)
            val sinPhi = sin(phi)
            val hx = (x0 - x1) / 2.0
            val hy = (y0 - y1) / 2.0
            val xp = cosPhi * hx + sinPhi * hy
            val yp = -sinPhi * hx + cosPhi * hy
            var rx = abs(radiusX.toDouble())
            var ry = abs(radiusY.toDouble())
            // Radii too small to reach the end point are scaled up just enough.
            val scale = xp * xp / (rx * rx) + yp * yp / (ry * ry)
            if (scale > 1) {
                rx *= sqrt(scale)
                ry *= sqrt(scale)
            }
            val num = rx * rx * ry * ry - rx * rx * yp * yp - ry * ry * xp * xp
            val den = rx * rx * yp * yp + ry * ry * xp * xp
            var coef = sqrt(maxOf(0.0, num / den))
            if (largeArc == sweep) coef = -coef
            val cxp = coef * rx * yp / ry
            val cyp = -coef * ry * xp / rx
            val cx = cosPhi * cxp - sinPhi * cyp + (x0 + x1) / 2.0
            val cy = sinPhi * cxp + cosPhi * cyp + (y0 + y1) / 2.0
            val start = atan2((yp - cyp) / ry, (xp - cxp) / rx)
            var sweepAngle = atan2((-yp - cyp) / ry, (-xp - cxp) / rx) - start
            if (sweep && sweepAngle < 0) sweepAngle += 2 * PI
            if (!sweep && sweepAngle > 0) sweepAngle -= 2 * PI
            val segments = maxOf(1, ceil(abs(sweepAngle) / (PI / 2)).toInt())
            val step = sweepAngle / segments
            val handle = 4.0 / 3.0 * tan(step / 4)
            var angle = start
            var px = x0.toDouble()
            var py = y0.toDouble()
            var dx = -rx * cosPhi * sin(angle) - ry * sinPhi * cos(angle)
            var dy = -rx * sinPhi * sin(angle) + ry * cosPhi * cos(angle)
            repeat(segments) {
                val next = angle + step
                val ex = cx + rx * cosPhi * cos(next) - ry * sinPhi * sin(next)
                val ey = cy + rx * sinPhi * cos(next) + ry * cosPhi * sin(next)
                val ndx = -rx * cosPhi * sin(next) - ry * sinPhi * cos(next)
                val ndy = -rx * sinPhi * sin(next) + ry * cosPhi * cos(next)
                path.cubicTo(
                    (px + handle * dx).toFloat(), (py + handle * dy).toFloat(),
                    (ex - handle * ndx).toFloat(), (ey - handle * ndy).toFloat(),
                    ex.toFloat(), ey.toFloat(),
                )
                px = ex; py = ey; dx = ndx; dy = ndy; angle = next
            }
        }
    }
}
