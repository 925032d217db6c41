package threeds2

import geo.GeoPoint
import geohash.GeoHashCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Explore's nearby games (J13): games within about 15 miles are fetched by geohash ranges around the user.
class NearbyQueryTest {
    private val center = GeoPoint(36.95, -122.02)

    private fun covered(point: GeoPoint, radius: Double): Boolean {
        val hash = GeoHashCode(point.latitude, point.longitude, 10).hash
        return SdkUtils.queryBoundsFor(center, radius).any { hash >= it.startValue && hash < it.endValue }
    }

    @Test
    fun rangesCoverTheRadiusAndLeaveFarPlacesOut() {
        val radius = 24140.1
        assertTrue(covered(center, radius))
        assertTrue(covered(GeoPoint(37.13, -122.02), radius))
        assertTrue(covered(GeoPoint(36.95, -121.80), radius))
        assertFalse(covered(GeoPoint(37.77, -122.42), radius))
        assertFalse(covered(GeoPoint(36.95, -124.50), radius))
        // Distances are in metres, the same either way round.
        val d = SdkUtils.distanceBetween(center, GeoPoint(37.13, -122.02))
        assertEquals(20015.0, d, 100.0)
        assertEquals(d, SdkUtils.distanceBetween(GeoPoint(37.13, -122.02), center), 1e-6)
    }
}
