// Stands in for renamed library helpers: the geo-query longitude bits and the chunk copy.
package support

import chunks.ChunkBuffer
import geoutil.GeoMath

object SharedHelpers {
    /** Bits of longitude a query needs so one cell is as wide as resolution (metres) at latitude. */
    fun bitsLongitude(resolution: Double, latitude: Double): Double {
        val degrees = GeoMath.distanceToLongitudeDegrees(resolution, latitude)
        return if (Math.abs(degrees) > 0) Math.max(1.0, Math.log(360 / degrees) / Math.log(2.0)) else 1.0
    }

    /** Moves count bytes from src's read position to dst's write position. */
    fun copyInto(dst: ChunkBuffer, src: ChunkBuffer, count: Int) {
        System.arraycopy(src.bytes, src.cursor.readPosition, dst.bytes, dst.cursor.writePosition, count)
        src.cursor.readPosition += count
        dst.cursor.writePosition += count
    }
}
