// Stands in for the renamed geo-query distance helpers (WGS84 earth).
package geoutil

object GeoMath {
    private const val EARTH_EQ_RADIUS = 6378137.0
    private const val EARTH_E2 = 0.00669447819799
    private const val EPSILON = 1e-12

    /** Degrees of longitude that the distance (metres) spans at the latitude, at most 360. */
    fun distanceToLongitudeDegrees(distance: Double, latitude: Double): Double {
        val radians = Math.toRadians(latitude)
        val numerator = Math.cos(radians) * EARTH_EQ_RADIUS * Math.PI / 180
        val denominator = 1 / Math.sqrt(1 - EARTH_E2 * Math.sin(radians) * Math.sin(radians))
        val deltaDegrees = numerator * denominator
        return if (deltaDegrees < EPSILON) {
            if (distance > 0) 360.0 else 0.0
        } else {
            Math.min(360.0, distance / deltaDegrees)
        }
    }

    /** Brings a longitude into [-180, 180]. */
    fun wrapLongitude(longitude: Double): Double {
        if (longitude >= -180 && longitude <= 180) return longitude
        val adjusted = longitude + 180
        return if (adjusted > 0) adjusted % 360.0 - 180 else 180 - (-adjusted % 360)
    }
}
